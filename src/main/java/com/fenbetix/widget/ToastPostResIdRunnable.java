/*
 * Runs on a thread that ToastHelper starts for each request and posts a ToastShowResIdRunnable
 * with the same resource id, context and duration to the main-thread handler, where the toast is
 * shown.
 */
package com.fenbetix.widget;

import android.content.Context;

class ToastPostResIdRunnable implements Runnable {
    private final int resId;
    private final Context context;
    private final int duration;

    ToastPostResIdRunnable(int resId, Context context, int duration) {
        this.resId = resId;
        this.context = context;
        this.duration = duration;
    }

    @Override
    public void run() {
        ToastHelper.mainHandler.post(new ToastShowResIdRunnable(this, resId, context, duration));
    }
}
