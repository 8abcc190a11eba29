/*
 * Declares the review query, answered through a StatusCallback.
 */
package com.fenbetix.contract;

import android.app.Activity;

import com.fenbetix.http.StatusCallback;

public interface ReviewService {
    void queryReviews(Activity activity, StatusCallback callback);
}
