/*
 * Passes a non-empty reply to a verification-code request to the caller's onSuccess without
 * reading its status. Failures, progress and empty replies make no call, so the caller hears
 * nothing in those cases.
 */
package com.fenbetix.api;

import com.fenbetix.http.ResultCallback;
import com.fenbetix.http.StatusCallback;

class VerifyCodeCallback implements ResultCallback {
    final ApiServiceImpl owner;
    private final StatusCallback callback;

    VerifyCodeCallback(ApiServiceImpl owner, StatusCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onFailure() {
    }

    @Override
    public void onProgress(int progress) {
    }

    @Override
    public void onSuccess(Object response) {
        if (!String.valueOf(response).equals("")) {
            callback.onSuccess(response);
        }
    }
}
