package com.fenbetix.widget;

import android.content.Context;
import android.widget.Toast;

class ToastShowRunnable implements Runnable {
    private final String text;
    private final Context context;
    private final int duration;

    ToastShowRunnable(ToastPostRunnable task, String text, Context context, int duration) {
        this.postRunnable = task;
        this.text = text;
        this.context = context;
        this.duration = duration;
    }

    final ToastPostRunnable postRunnable;

    @Override
    public void run() {
        synchronized (ToastHelper.toastLock) {
            // A single Toast is reused: later calls only change its text, so it keeps the duration
            // and context of the first call.
            if (ToastHelper.currentToast != null)
            {
                // Converting a second time changes nothing, since converted characters lie outside
                // the full-width range.
                ToastHelper.currentToast.setText(ToastHelper.toHalfWidth(this.text));
            } else {
                ToastHelper.currentToast = Toast.makeText(this.context, ToastHelper.toHalfWidth(this.text), this.duration);
            }
            ToastHelper.currentToast.show();
        }
    }
}
