/*
 * Relays failure, progress and success from the open-status request unchanged to the caller's
 * ResultCallback. It does no parsing or status check, so the caller sees the raw reply.
 */
package com.fenbetix.api;

import com.fenbetix.http.ResultCallback;

class OpenStatusCallback implements ResultCallback {
    final ApiServiceImpl owner;
    private final ResultCallback result;

    OpenStatusCallback(ApiServiceImpl owner, ResultCallback result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public void onFailure() {
        result.onFailure();
    }

    @Override
    public void onProgress(int progress) {
        result.onProgress(progress);
    }

    @Override
    public void onSuccess(Object response) {
        result.onSuccess(response);
    }
}
