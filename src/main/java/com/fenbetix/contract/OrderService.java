package com.fenbetix.contract;

import android.app.Activity;

import com.fenbetix.http.StatusCallback;

public interface OrderService {
    void listOrders(Activity activity, StatusCallback callback);

    void getOrder(Activity activity, String orderId, StatusCallback callback);

    void searchOrders(Activity activity, String keyword, String searchType, StatusCallback callback);

    void searchOrdersInRange(Activity activity, String beginTime, String endTime, String page, StatusCallback callback);

    void cancelOrder(Activity activity, String orderId, StatusCallback callback);

    void updateOrder(Activity activity, String orderId, String status, StatusCallback callback);

    void updateOrderDetail(Activity activity, String orderId, String status, String reason, StatusCallback callback);

    void finishOrder(Activity activity, String orderId, StatusCallback callback);
}
