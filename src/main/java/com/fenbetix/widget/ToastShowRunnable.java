/*
 * Runs on the main thread and shows text through the one Toast kept in ToastHelper.currentToast,
 * creating it with the application context on first use and otherwise changing its text and
 * duration. Both branches pass the text through toHalfWidth before it is shown.
 */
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
            // A single Toast is reused, made with the application context: later calls change its
            // text and duration.
            if (ToastHelper.currentToast != null)
            {
                // ToastHelper already converted non-empty text, and a second pass changes nothing:
                // U+FF21 (65313) became 65313 - 65248 = 65, 'A', which lies outside the range the
                // conversion touches.
                ToastHelper.currentToast.setText(ToastHelper.toHalfWidth(this.text));
                ToastHelper.currentToast.setDuration(this.duration);
            } else {
                ToastHelper.currentToast = Toast.makeText(this.context.getApplicationContext(), ToastHelper.toHalfWidth(this.text), this.duration);
            }
            ToastHelper.currentToast.show();
        }
    }
}
