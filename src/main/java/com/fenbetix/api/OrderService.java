/*
 * Builds the form-encoded POST requests for order work: listing orders by subtype, changing an
 * order's barcode, status or transport type, deleting, accepting, signing, reporting problems, and
 * listing courier sites. Every request goes to API_URL, and all but the site list carry the order
 * type and FenbetixApp.token. Each method fills the inherited requestBuilder and params, attaches
 * params, and sends through httpClient with a callback that maps the reply's status onto
 * StatusCallback. Five of the six order changes use subtype "alter" and differ only in
 * order_status and the extra fields sent.
 */
package com.fenbetix.api;

import android.app.Activity;

import com.fenbetix.app.FenbetixApp;
import com.fenbetix.config.ApiConstants;
import com.fenbetix.http.StatusCallback;
import com.lidroid.xutils.http.client.HttpRequest;

/**
 * 包裹业务数据通信服务
 */
public class OrderService extends BaseRequest implements com.fenbetix.contract.OrderService {

    /**
     * The subtype is passed through as given, so the caller chooses which order list the server
     * returns. The reply goes to OrderQueryCallback, which reports parse failures as no data.
     */
    @Override
    public void loadOrders(Activity context, String subtype, final StatusCallback callback) {
        // 设置请求Url
        requestBuilder.setUrl(ApiConstants.API_URL);
        // 设置请求方式
        requestBuilder.setMethod(HttpRequest.HttpMethod.POST);
        // 类型
        params.addBodyParameter("type", ApiConstants.TYPE_ORDER);
        // 子类型
        params.addBodyParameter("subtype", subtype);
        // 个人标志
        params.addBodyParameter("token", FenbetixApp.token);
        // 添加请求参数
        requestBuilder.setParams(params);
        // Each send gets a fresh callback object holding this service and the caller's
        // StatusCallback.
        httpClient.send(context, requestBuilder, new OrderQueryCallback(this, callback));
    }


    /**
     * Sends the new barcode together with the status the caller supplies, and the reply is handled
     * by OrderAlterBarcodeCallback.
     */
    @Override
    public void updateOrderBarCode(Activity context, String orderId, String orderStatus, String barcode, final StatusCallback callback) {
        // 设置请求Url
        requestBuilder.setUrl(ApiConstants.API_URL);
        // 设置请求方式
        requestBuilder.setMethod(HttpRequest.HttpMethod.POST);
        // 类型
        params.addBodyParameter("type", ApiConstants.TYPE_ORDER);
        // 修改包裹
        params.addBodyParameter("subtype", "alter");
        // 包裹id
        params.addBodyParameter("orderid", orderId);
        // 包裹状态
        params.addBodyParameter("order_status", orderStatus);
        // 条形码
        params.addBodyParameter("barcode", barcode);
        // 个人标志
        params.addBodyParameter("token", FenbetixApp.token);
        // 添加请求参数
        requestBuilder.setParams(params);
        httpClient.send(context, requestBuilder, new OrderAlterBarcodeCallback(this, callback));
    }

    @Override
    public void updateOrderStatus(Activity context, String orderId, String orderStatus, String transType, final StatusCallback callback) {
        // 设置请求Url
        requestBuilder.setUrl(ApiConstants.API_URL);
        // 设置请求方式
        requestBuilder.setMethod(HttpRequest.HttpMethod.POST);
        // 类型
        params.addBodyParameter("type", ApiConstants.TYPE_ORDER);
        // 修改包裹
        params.addBodyParameter("subtype", "alter");
        // The transport type goes out as order_transtype beside order_status, so one alter request
        // carries both values.
        params.addBodyParameter("order_transtype", transType);
        // 包裹状态
        params.addBodyParameter("order_status", orderStatus);
        // 包裹id
        params.addBodyParameter("orderid", orderId);
        // 个人标志
        params.addBodyParameter("token", FenbetixApp.token);
        // 添加请求参数
        requestBuilder.setParams(params);
        httpClient.send(context, requestBuilder, new OrderAlterTransCallback(this, callback));
    }

    /**
     * Uses subtype "delete" with only the order id and token.
     */
    @Override
    public void deleteOrder(Activity context, String orderId, final StatusCallback callback) {
        // 设置请求Url
        requestBuilder.setUrl(ApiConstants.API_URL);
        // 设置请求方式
        requestBuilder.setMethod(HttpRequest.HttpMethod.POST);
        // 类型
        params.addBodyParameter("type", ApiConstants.TYPE_ORDER);
        // 删除包裹
        params.addBodyParameter("subtype", "delete");
        // 包裹id
        params.addBodyParameter("orderid", orderId);
        // 个人标志
        params.addBodyParameter("token", FenbetixApp.token);
        // 添加请求参数
        requestBuilder.setParams(params);
        httpClient.send(context, requestBuilder, new OrderDeleteCallback(this, callback));
    }

    /**
     * Acceptance is an alter request with order_status fixed at "5", so the caller passes only the
     * order id.
     */
    @Override
    public void acceptOrder(Activity context, String orderId, final StatusCallback callback) {
        // 设置请求Url
        requestBuilder.setUrl(ApiConstants.API_URL);
        // 设置请求方式
        requestBuilder.setMethod(HttpRequest.HttpMethod.POST);
        // 类型
        params.addBodyParameter("type", ApiConstants.TYPE_ORDER);
        // 修改包裹
        params.addBodyParameter("subtype", "alter");
        // 包裹状态
        params.addBodyParameter("order_status", "5");
        // 包裹id
        params.addBodyParameter("orderid", orderId);
        // 个人标志
        params.addBodyParameter("token", FenbetixApp.token);
        // 添加请求参数
        requestBuilder.setParams(params);
        httpClient.send(context, requestBuilder, new OrderPickupCallback(this, callback));
    }

    /**
     * Signing is an alter request with order_status fixed at "6" plus the verification code the
     * caller collected, and its reply is handled by OrderVerifyCallback.
     */
    @Override
    public void signOrder(Activity context, String orderId, String verifiedCode, final StatusCallback callback) {
        // 设置请求Url
        requestBuilder.setUrl(ApiConstants.API_URL);
        // 设置请求方式
        requestBuilder.setMethod(HttpRequest.HttpMethod.POST);
        // 类型
        params.addBodyParameter("type", ApiConstants.TYPE_ORDER);
        // 修改包裹
        params.addBodyParameter("subtype", "alter");
        // 包裹状态
        params.addBodyParameter("order_status", "6");
        // 包裹id
        params.addBodyParameter("orderid", orderId);
        // 验证码
        params.addBodyParameter("verifiedcode", verifiedCode);
        // 个人标志
        params.addBodyParameter("token", FenbetixApp.token);
        // 添加请求参数
        requestBuilder.setParams(params);
        httpClient.send(context, requestBuilder, new OrderVerifyCallback(this, callback));
    }

    /**
     * Asks for the site list with type "courier_site" and adds no token or other field.
     * CourierSiteCallback reads the reply with StringResponse.
     */
    @Override
    public void listCourierSites(Activity context, final StatusCallback callback) {
        // 设置请求Url
        requestBuilder.setUrl(ApiConstants.API_URL);
        // 设置请求方式
        requestBuilder.setMethod(HttpRequest.HttpMethod.POST);
        // 类型
        params.addBodyParameter("type", "courier_site");
        // 添加请求参数
        requestBuilder.setParams(params);
        httpClient.send(context, requestBuilder, new CourierSiteCallback(this, callback));
    }

    /**
     * Reporting a problem is an alter request with order_status fixed at "9" and the problem text
     * sent in the "issue" field.
     */
    @Override
    public void reportOrderProblem(Activity context, String orderId, String issue, final StatusCallback callback) {
        // 设置请求Url
        requestBuilder.setUrl(ApiConstants.API_URL);
        // 设置请求方式
        requestBuilder.setMethod(HttpRequest.HttpMethod.POST);
        // 类型
        params.addBodyParameter("type", ApiConstants.TYPE_ORDER);
        // 修改包裹
        params.addBodyParameter("subtype", "alter");
        // 包裹状态
        params.addBodyParameter("order_status", "9");
        // 包裹id
        params.addBodyParameter("orderid", orderId);
        // 问题包裹
        params.addBodyParameter("issue", issue);
        // 个人标志
        params.addBodyParameter("token", FenbetixApp.token);
        // 添加请求参数
        requestBuilder.setParams(params);
        // OrderIssueCallback checks the reply's status with the same 0 and -500 rules as the other
        // order calls.
        httpClient.send(context, requestBuilder, new OrderIssueCallback(this, callback));
    }
}
