/*
 * Builds POST requests to the one API endpoint, picking the server operation through the type body
 * parameter, and sends them through the sender inherited from BaseRequest. Each method except
 * downloadFile writes into the requestBuilder and params objects held by this instance, so calls
 * on one instance share that state. Each reply goes to a small callback class for that operation.
 * Calls that carry a token read FenbetixApp.token when they run, so they send whatever token is
 * loaded at that moment. downloadFile uses its own HttpUtils and leaves the shared request state
 * alone.
 */
package com.fenbetix.api;

import android.app.Activity;

import com.fenbetix.app.FenbetixApp;
import com.fenbetix.config.ApiConstants;
import com.fenbetix.contract.ApiService;
import com.fenbetix.notification.NotificationHelper;
import com.fenbetix.http.ResultCallback;
import com.fenbetix.http.StatusCallback;
import com.fenbetix.net.model.DownloadInfo;
import com.fenbetix.util.UpdateManager;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.client.HttpRequest;

public class ApiServiceImpl extends BaseRequest implements ApiService {
    /**
     * Null until a successful version check, when VersionCheckCallback sets it.
     */
    UpdateManager updateManager;
    /**
     * Replaced with a new helper on each downloadFile call.
     */
    NotificationHelper notificationHelper;

    @Override
    public void requestVerifyCode(Activity activity, String phone, int type, final StatusCallback result) {
        requestBuilder.setUrl(ApiConstants.API_URL);
        requestBuilder.setMethod(HttpRequest.HttpMethod.POST);

        params.addBodyParameter("type", ApiConstants.TYPE_VERIFY_CODE);
        params.addBodyParameter("mobileno", phone);
        params.addBodyParameter("verifytype", String.valueOf(type));

        requestBuilder.setParams(params);
        // No token is sent, and the type argument goes as text, so 2 becomes "2".
        httpClient.send(activity, requestBuilder, new VerifyCodeCallback(this, result));
    }

    @Override
    public void downloadFile(Activity activity, DownloadInfo downloadInfo, final ResultCallback result) {
        HttpUtils http = new HttpUtils();
        notificationHelper = new NotificationHelper();
        // In the xUtils download call the two true flags turn on resuming and automatic renaming
        // of the target file.
        http.download(downloadInfo.getUrl(),
                downloadInfo.getFilePath(),
                true,
                true,
                new DownloadCallback(this, activity, downloadInfo, result));
    }

    @Override
    public void checkVersion(Activity activity, final ResultCallback callback) {
        requestBuilder.setUrl(ApiConstants.API_URL);
        requestBuilder.setMethod(HttpRequest.HttpMethod.POST);

        params.addBodyParameter("type", ApiConstants.TYPE_VERSION);
        // Fixed platform and subtype values; the reply must carry verno and updateFileUrl in its
        // result for VersionCheckCallback to parse it.
        params.addBodyParameter("platform", "1");
        params.addBodyParameter("subtype", "1");

        requestBuilder.setParams(params);

        // The activity also goes to the callback, which uses it to build an UpdateManager and to
        // show toasts.
        httpClient.send(activity, requestBuilder, new VersionCheckCallback(this, callback, activity));
    }


    @Override
    public void queryCourier(Activity activity, String gis, final ResultCallback callback) {
        requestBuilder.setUrl(ApiConstants.API_URL);
        requestBuilder.setMethod(HttpRequest.HttpMethod.POST);

        params.addBodyParameter("type", "courier");
        // gis is sent exactly as given, with no check.
        params.addBodyParameter("gis", gis);
        params.addBodyParameter("token", FenbetixApp.token);

        requestBuilder.setParams(params);

        httpClient.send(activity, requestBuilder, new CourierCallback(this, callback));
    }

    @Override
    public void updateSetting(Activity activity, String setting, ResultCallback result) {
        requestBuilder.setUrl(ApiConstants.API_URL);
        requestBuilder.setMethod(HttpRequest.HttpMethod.POST);

        params.addBodyParameter("type", "setting");
        params.addBodyParameter("setting", setting);
        params.addBodyParameter("token", FenbetixApp.token);

        requestBuilder.setParams(params);

        // SettingCallback passes each outcome straight on to result.
        httpClient.send(activity, requestBuilder, new SettingCallback(this, result));
    }

    @Override
    public void updateOpenStatus(Activity activity, String orderId, final ResultCallback result) {
        requestBuilder.setUrl(ApiConstants.API_URL);
        requestBuilder.setMethod(HttpRequest.HttpMethod.POST);

        params.addBodyParameter("type", "openstatus");
        params.addBodyParameter("orderid", orderId);
        params.addBodyParameter("token", FenbetixApp.token);

        requestBuilder.setParams(params);

        // The order id is sent exactly as given.
        httpClient.send(activity, requestBuilder, new OpenStatusCallback(this, result));
    }
}
