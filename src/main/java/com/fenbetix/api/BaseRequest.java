/*
 * Holds the sender, request config and body parameter set that each request subclass fills and
 * sends. They are created once per instance, not once per call.
 */
package com.fenbetix.api;

import com.fenbetix.network.request.DefaultRequestSender;
import com.fenbetix.network.request.RequestSender;
import com.fenbetix.net.model.RequestConfig;
import com.fenbetix.http.response.JsonResponse;
import com.fenbetix.http.response.StringResponse;
import com.lidroid.xutils.http.RequestParams;

public class BaseRequest {
    RequestSender httpClient = new DefaultRequestSender();
    RequestConfig requestBuilder = new RequestConfig();
    RequestParams params = new RequestParams();
    JsonResponse response;
    StringResponse responseHandler;
}
