package com.fenbetix.http;

/**
 * Progress-aware result callback used by RequestSender; no error method exists on it.
 */
public interface ResultCallback {

    public void onStart();

    public void onSuccess(Object object);

    public void onProgress(int percent);
}
