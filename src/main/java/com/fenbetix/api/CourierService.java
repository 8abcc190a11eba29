/*
 * Builds form-encoded POST requests for courier login, courier registration and feedback, all sent
 * to the single API_URL and told apart by the "type" body parameter. Each method fills the
 * inherited requestBuilder and params fields, attaches params to the builder, and hands both to
 * httpClient. The callback given to httpClient turns the reply into StatusCallback events. Because
 * the builder and params are fields rather than locals, a request's state lives on the service
 * instance while it is being built.
 */
package com.fenbetix.api;

import android.app.Activity;

import com.fenbetix.app.FenbetixApp;
import com.fenbetix.config.ApiConstants;
import com.fenbetix.http.StatusCallback;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.File;

/**
 * 快递员数据通信服务
 */
public class CourierService extends BaseRequest implements com.fenbetix.contract.CourierService {

    /**
     * Sends the mobile number and SMS verification code under the registration type code, and
     * routes the reply through CourierRegCallback.
     */
    @Override
    public void loginCourier(Activity context, String mobileNo, String channel, String mobileModel, String manufacturer, String osVersion, String verifiedCode, final StatusCallback callback) {
        // 设置请求Url
        requestBuilder.setUrl(ApiConstants.API_URL);
        // 设置请求方式
        requestBuilder.setMethod(HttpRequest.HttpMethod.POST);
        // 快递员注册
        params.addBodyParameter("type", ApiConstants.TYPE_COURIER_REG);
        // 快递员手机
        params.addBodyParameter("mobileno", mobileNo);
        // 验证码
        params.addBodyParameter("verifiedcode", verifiedCode);
        // 添加请求参数
        requestBuilder.setParams(params);
        httpClient.send(context, requestBuilder, new CourierRegCallback(this, callback));
    }

    /**
     * Sends the courier's profile, site and device fields with up to two ID photos in one POST,
     * and routes the reply through CourierFullRegCallback.
     */
    @Override
    public void registerCourier(Activity context, String courierName, String mobileNo, String idCardNo,File photo1, File photo2, String siteId, String siteOfficerName, String managerId, String imei, String mobileModel, String manufacturer, String osVersion, String verifiedCode, final StatusCallback callback) {
        // 设置请求Url
        requestBuilder.setUrl(ApiConstants.API_URL);
        // 设置请求方式
        requestBuilder.setMethod(HttpRequest.HttpMethod.POST);
        // 快递员注册
        params.addBodyParameter("type", ApiConstants.TYPE_COURIER_REG);
        // 姓名
        params.addBodyParameter("couriername", courierName);
        // 手机号码
        params.addBodyParameter("mobileno", mobileNo);
        // 身份证
        params.addBodyParameter("idcardno", idCardNo);
        // 证件照片
        if (photo1 != null) params.addBodyParameter("photo1", photo1);
        // A null photo is left out rather than sent as an empty part, so the caller may supply
        // either photo, both or neither.
        if (photo2 != null) params.addBodyParameter("photo2", photo2);
        // 站点ID
        params.addBodyParameter("site_id", siteId);
        // 站点负责人
        params.addBodyParameter("site_officer_name", siteOfficerName);
        // 站点管理员
        params.addBodyParameter("managerid", managerId);
        // 手机串号
        params.addBodyParameter("imei", imei);
        // 手机型号
        params.addBodyParameter("mobile_model", mobileModel);
        // 手机品牌
        params.addBodyParameter("manufacturer", manufacturer);
        // 操作系统
        params.addBodyParameter("osversion", osVersion);
        // 短信验证码
        params.addBodyParameter("verifiedcode", verifiedCode);
        // 添加请求参数
        requestBuilder.setParams(params);
        httpClient.send(context, requestBuilder, new CourierFullRegCallback(this, callback));
    }

    /**
     * Feedback is tagged with usertype "1" and carries the current FenbetixApp.token.
     * FeedbackCallback reports a reply with status -500 as onSessionExpired.
     */
    @Override
    public void submitFeedback(Activity context, String content, final StatusCallback callback) {
        //设置请求url

        requestBuilder.setUrl(ApiConstants.API_URL);
        //设置请求方式
        requestBuilder.setMethod(HttpRequest.HttpMethod.POST);
        //类型
        params.addBodyParameter("type", ApiConstants.TYPE_FEEDBACK);
        // 用户类型
        params.addBodyParameter("usertype", "1");
        // 反馈内容
        params.addBodyParameter("content", content);
        // token
        params.addBodyParameter("token", FenbetixApp.token);
        // 添加请求参数
        requestBuilder.setParams(params);
        httpClient.send(context, requestBuilder, new FeedbackCallback(this, callback));
    }
}
