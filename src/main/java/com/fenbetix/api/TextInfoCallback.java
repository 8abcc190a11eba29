/*
 * Turns the raw text-info reply into StatusCallback outcomes by reading the status field of the
 * JSON.
 */
package com.fenbetix.api;

import com.fenbetix.http.ResultCallback;
import com.fenbetix.http.StatusCallback;
import com.fenbetix.http.response.JsonResponse;

class TextInfoCallback implements ResultCallback {
    final TextInfoRequest owner;
    private final StatusCallback callback;

    TextInfoCallback(TextInfoRequest owner, StatusCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onFailure() {
        // A transport failure becomes onError with a fixed connection message; progress is
        // ignored.
        callback.onError("连接服务器异常!");
    }

    @Override
    public void onProgress(int progress) {
    }

    @Override
    public void onSuccess(Object response) {
        // An empty reply produces no callback, so the caller gets no answer.
        if (!String.valueOf(response).equals("")) {
            try {
                JsonResponse res = new JsonResponse(String.valueOf(response));
                // For example, status 0 passes the raw response on, -500 calls onSessionExpired,
                // and any other value calls onError with the server's message.
                if (res.getStatus() == 0) {
                    callback.onSuccess(response);
                } else if (res.getStatus() == -500) {
                    callback.onSessionExpired();
                } else {
                    callback.onError(res.getMessage());
                }
            } catch (Exception e) {
                // Any failure while parsing reports a fixed no-data message.
                callback.onError("未获取到数据");
            }
        }
    }
}
