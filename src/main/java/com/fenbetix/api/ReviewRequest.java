/*
 * Requests the current user's reviews with one POST that carries the review type and token.
 * ReviewResponseCallback turns the JSON status into a success, session-expired or error call.
 */
package com.fenbetix.api;

import android.app.Activity;

import com.fenbetix.app.FenbetixApp;
import com.fenbetix.config.ApiConstants;
import com.fenbetix.contract.ReviewService;
import com.fenbetix.http.StatusCallback;
import com.lidroid.xutils.http.client.HttpRequest;

public class ReviewRequest extends BaseRequest implements ReviewService {
    @Override
    public void queryReviews(Activity activity, StatusCallback callback) {
        requestBuilder.setUrl(ApiConstants.API_URL);
        requestBuilder.setMethod(HttpRequest.HttpMethod.POST);

        params.addBodyParameter("type", ApiConstants.TYPE_REVIEW);
        // The token is read when the call runs, so an empty token before login is sent as empty.
        params.addBodyParameter("token", FenbetixApp.token);

        requestBuilder.setParams(params);

        httpClient.send(activity, requestBuilder, new ReviewResponseCallback(this, callback));
    }
}
