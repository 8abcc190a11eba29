package com.fenbetix.http;

/**
 * Progress-aware result callback used by RequestSender; failures arrive through onFailure.
 */
public interface ResultCallback {

    public void onFailure();

    public void onSuccess(Object object);

    public void onProgress(int percent);
}
