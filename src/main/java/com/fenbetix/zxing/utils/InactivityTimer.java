/*
 * Keeps at most one delayed finish() of the activity pending on the main looper. Each onActivity
 * removes it and posts it again, so the full delay counts from the latest call. onPause and
 * shutdown only remove it, and onResume starts a fresh delay.
 */
package com.fenbetix.zxing.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Closes the scan screen after five minutes without activity, so the camera is not left on.
 */
public final class InactivityTimer {

    /**
     * 5 × 60 × 1000 = 300000 ms; the L makes it a long.
     */
    private static final long INACTIVITY_DELAY_MS = 5 * 60 * 1000L;

    /**
     * Main looper, so finish() runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable finishTask;

    public InactivityTimer(Activity activity) {
        this.finishTask = new FinishTask(activity);
    }

    /**
     * Starts the five minutes again.
     */
    public void onActivity() {
        // Without removing first, every call would add another finish.
        handler.removeCallbacks(finishTask);
        handler.postDelayed(finishTask, INACTIVITY_DELAY_MS);
    }

    public void onResume() {
        onActivity();
    }

    public void onPause() {
        handler.removeCallbacks(finishTask);
    }

    public void shutdown() {
        handler.removeCallbacks(finishTask);
    }

    static final class FinishTask implements Runnable {
        private final Activity activity;

        FinishTask(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            activity.finish();
        }
    }
}
