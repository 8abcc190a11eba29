/*
 * Sends a request described by a RequestConfig from an activity and reports the result through a
 * ResultCallback.
 */
package com.fenbetix.network.request;

import android.app.Activity;

import com.fenbetix.http.ResultCallback;
import com.fenbetix.net.model.RequestConfig;

public interface RequestSender {
    public void send(Activity activity, RequestConfig config, ResultCallback callback);
}
