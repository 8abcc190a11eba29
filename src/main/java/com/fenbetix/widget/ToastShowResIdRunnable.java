/*
 * Runs on the main thread and shows a string-resource toast through the one Toast kept in
 * ToastHelper.currentToast, creating it on first use with the application context. Creating it
 * from the application context rather than the caller's means the reused toast does not hold on to
 * an activity.
 */
package com.fenbetix.widget;

import android.content.Context;
import android.widget.Toast;

class ToastShowResIdRunnable implements Runnable {
    private final int resId;
    private final Context context;
    private final int duration;

    ToastShowResIdRunnable(ToastPostResIdRunnable task, int resId, Context context, int duration) {
        this.postRunnable = task;
        this.resId = resId;
        this.context = context;
        this.duration = duration;
    }

    final ToastPostResIdRunnable postRunnable;

    @Override
    public void run() {
        // The lock covers the check-then-create of currentToast, which ToastShowRunnable also
        // performs under the same lock.
        synchronized (ToastHelper.toastLock) {
            // Shares currentToast with string toasts; an existing toast takes the new resource
            // text and duration.
            if (ToastHelper.currentToast == null)
                ToastHelper.currentToast = Toast.makeText(this.context.getApplicationContext(), this.resId, this.duration);
            else {
                ToastHelper.currentToast.setText(this.resId);
                ToastHelper.currentToast.setDuration(this.duration);
            }
            ToastHelper.currentToast.show();
        }
    }
}
