/*
 * Declares the text-info query by subtype and the delete by id, both answered through
 * StatusCallback.
 */
package com.fenbetix.contract;

import android.app.Activity;

import com.fenbetix.http.StatusCallback;

public interface TextInfoService {
    void queryTextInfo(Activity activity, String subtype, StatusCallback callback);

    void deleteTextInfo(Activity activity, String textInfoId, StatusCallback callback);
}
