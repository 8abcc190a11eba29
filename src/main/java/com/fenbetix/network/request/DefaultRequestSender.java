/*
 * Sends an HTTP request through xUtils HttpUtils, using the method, URL and params from a
 * RequestConfig, and shows a progress dialog while it runs. The dialog is kept in a field so that
 * HttpResponseCallback can dismiss it when the request ends.
 */
package com.fenbetix.network.request;

import android.app.Activity;

import com.fenbetix.http.ResultCallback;
import com.fenbetix.net.model.RequestConfig;
import com.fenbetix.util.CommonUtils;
import com.fenbetix.widget.CustomeProgressDialog;
import com.lidroid.xutils.HttpUtils;

public class DefaultRequestSender implements RequestSender {

    private static final String LOG_TAG = "result-->";
    CustomeProgressDialog progressDialog;

    @Override
    public void send(final Activity activity, final RequestConfig config,
                     final ResultCallback callback) {
        // 如果网络不可用,则不作请求
        if (!CommonUtils.isNetworkAvailable(activity)) {
            // With no network the request is skipped, no dialog is shown and the callback is never
            // called.
            return;
        }

        HttpUtils httpUtils = new HttpUtils();
        // The dialog is created once per sender and reused across requests.
        if (progressDialog == null) {
            progressDialog = new CustomeProgressDialog(activity);
        }
        progressDialog.setMessage("努力加载中...");
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
        httpUtils.send(config.getMethod(), config.getUrl(), config.getParams(), new HttpResponseCallback(this, callback));
    }

}
