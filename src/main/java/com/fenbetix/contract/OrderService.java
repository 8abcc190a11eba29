/*
 * Declares the order operations, each answered through StatusCallback. Listing sites and loading
 * orders take no order id; every other call is keyed by an order id passed as a string.
 */
package com.fenbetix.contract;

import android.app.Activity;

import com.fenbetix.http.StatusCallback;

public interface OrderService {
    void listCourierSites(Activity activity, StatusCallback callback);

    void loadOrders(Activity activity, String subtype, StatusCallback callback);

    void signOrder(Activity activity, String orderId, String verifiedCode, StatusCallback callback);

    void updateOrderBarCode(Activity activity, String orderId, String orderStatus, String barcode, StatusCallback callback);

    void acceptOrder(Activity activity, String orderId, StatusCallback callback);

    void reportOrderProblem(Activity activity, String orderId, String issue, StatusCallback callback);

    /**
     * Status and transport type are passed as text, like the ids.
     */
    void updateOrderStatus(Activity activity, String orderId, String orderStatus, String transType, StatusCallback callback);

    void deleteOrder(Activity activity, String orderId, StatusCallback callback);
}
