/*
 * Runs on a thread ToastHelper starts per request and forwards the text, context and duration to
 * the main-thread handler as a ToastShowRunnable, which does the showing.
 */
package com.fenbetix.widget;

import android.content.Context;

class ToastPostRunnable implements Runnable {
    private final String text;
    private final Context context;
    private final int duration;

    ToastPostRunnable(String text, Context context, int duration) {
        this.text = text;
        this.context = context;
        this.duration = duration;
    }

    @Override
    public void run() {
        ToastHelper.mainHandler.post(new ToastShowRunnable(this, text, context, duration));
    }
}
