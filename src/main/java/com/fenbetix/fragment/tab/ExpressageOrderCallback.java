/*
 * Receives the result of uploading an order's opened status; failure, progress and success are all
 * ignored, so the list is not redrawn.
 */
package com.fenbetix.fragment.tab;

import com.fenbetix.http.ResultCallback;

class ExpressageOrderCallback implements ResultCallback {
    final Tab_expressage owner;

    ExpressageOrderCallback(Tab_expressage owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure() {

    }

    @Override
    public void onProgress(int progress) {

    }

    @Override
    public void onSuccess(Object response) {

    }
}
