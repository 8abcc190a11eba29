/*
 * Relays one file download's life cycle. Start, each loading step and success all go through
 * showProgress, which pushes a value from 0 to 100 to the owner's notification and to the
 * callback. Success then hands over the written file, while failure prints the trace and signals
 * the callback.
 */
package com.fenbetix.api;

import android.app.Activity;

import com.fenbetix.http.ResultCallback;
import com.fenbetix.net.model.DownloadInfo;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;

/**
 * Download of a file: shows the percentage in the owner's notification, hands the written file
 * to the callback, and reports a failure through callback.onFailure().
 */
class DownloadCallback extends RequestCallBack<File> {
    final ApiServiceImpl owner;
    private final Activity activity;
    private final DownloadInfo downloadInfo;
    private final ResultCallback callback;

    DownloadCallback(ApiServiceImpl owner, Activity activity, DownloadInfo downloadInfo, ResultCallback callback) {
        this.owner = owner;
        this.activity = activity;
        this.downloadInfo = downloadInfo;
        this.callback = callback;
    }

    @Override
    public void onStart() {
        showProgress(0);
    }

    /**
     * An unknown or zero total reports 0 instead of dividing by zero. Multiplying before dividing
     * keeps the long arithmetic exact to the whole percent.
     */
    @Override
    public void onLoading(long total, long current, boolean isUploading) {
        // Example: 512 of 2048 bytes gives 25.
        showProgress(total > 0 ? (int) (current * 100 / total) : 0);
    }

    @Override
    public void onSuccess(ResponseInfo<File> responseInfo) {
        // 100 is shown before the file is handed over, so the notification reads full before the
        // callback's own work starts.
        showProgress(100);
        callback.onSuccess(responseInfo.result);
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        // No progress update is made on failure, so the notification keeps the last percentage
        // shown.
        error.printStackTrace();
        callback.onFailure();
    }

    private void showProgress(int progress) {
        owner.notificationHelper.showNotification(activity, downloadInfo.getFileName(), progress);
        callback.onProgress(progress);
    }
}
