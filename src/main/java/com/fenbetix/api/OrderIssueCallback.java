/*
 * Handles the reply to reportOrderProblem, which flags an order with status 9 and an issue text,
 * and maps the server status onto the caller's StatusCallback.
 */
package com.fenbetix.api;

import com.fenbetix.http.ResultCallback;
import com.fenbetix.http.StatusCallback;
import com.fenbetix.http.response.JsonResponse;

class OrderIssueCallback implements ResultCallback {

    final OrderService orderService;

    private final StatusCallback callback;

    OrderIssueCallback(OrderService orderService, final StatusCallback callback) {
        this.orderService = orderService;
        this.callback = callback;
    }

    @Override
    public void onFailure() {
        // 连接服务器异常!
        callback.onError("连接服务器异常!");
    }

    @Override
    public void onSuccess(Object result) {
        if (!String.valueOf(result).equals("")) {
            try {
                JsonResponse response = new JsonResponse(String.valueOf(result));
                // Only status 0 counts as success. The caller receives the unparsed reply rather
                // than the JsonResponse, so it must parse the body again to read any data.
                if (response.getStatus() == 0) {
                    callback.onSuccess(result);
                } else {
                    if (response.getStatus() == -500) {
                        callback.onSessionExpired();
                    } else {
                        callback.onError(response.getMessage());
                    }
                }
            } catch (Exception e) {
                // 数据解析异常!
                callback.onError("数据解析异常!");
            }
        }
    }

    /**
     * Progress reports are dropped.
     */
    @Override
    public void onProgress(int progress) {

    }
}
