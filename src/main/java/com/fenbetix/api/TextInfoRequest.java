/*
 * Sends text-info queries and deletes as POSTs that carry the current token. Each call fills the
 * params inherited from BaseRequest and hands the reply to its own status-checking callback. Both
 * callbacks map status 0, -500 and other values to success, session-expired and error.
 */
package com.fenbetix.api;

import android.app.Activity;

import com.fenbetix.app.FenbetixApp;
import com.fenbetix.config.ApiConstants;
import com.fenbetix.contract.TextInfoService;
import com.fenbetix.http.StatusCallback;
import com.lidroid.xutils.http.client.HttpRequest;

public class TextInfoRequest extends BaseRequest implements TextInfoService {

    @Override
    public void queryTextInfo(Activity activity, String subType, StatusCallback callback) {
        requestBuilder.setUrl(ApiConstants.API_URL);
        requestBuilder.setMethod(HttpRequest.HttpMethod.POST);

        params.addBodyParameter("type", ApiConstants.TYPE_TEXTINFO);
        // subType is sent exactly as given, so the server decides which list to return.
        params.addBodyParameter("subtype", subType);
        params.addBodyParameter("token", FenbetixApp.token);

        requestBuilder.setParams(params);

        // TextInfoCallback maps the JSON status to success, session-expired or error.
        httpClient.send(activity, requestBuilder, new TextInfoCallback(this, callback));
    }

    @Override
    public void deleteTextInfo(Activity activity, String textInfoId, StatusCallback callback) {
        requestBuilder.setUrl(ApiConstants.API_URL);
        requestBuilder.setMethod(HttpRequest.HttpMethod.POST);

        params.addBodyParameter("type", ApiConstants.TYPE_TEXTINFO_DEL);
        // Only the one id is sent, so a single item is deleted per call.
        params.addBodyParameter("textinfoid", textInfoId);
        params.addBodyParameter("token", FenbetixApp.token);

        requestBuilder.setParams(params);

        // TextInfoDeleteCallback checks the status the same way but reports parse failures with
        // its own message.
        httpClient.send(activity, requestBuilder, new TextInfoDeleteCallback(this, callback));
    }
}
