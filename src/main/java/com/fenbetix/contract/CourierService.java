/*
 * Declares courier registration, login and feedback calls, each answered through StatusCallback.
 * Registration also sends two photo files and device details such as IMEI, model, maker and OS
 * version.
 */
package com.fenbetix.contract;

import android.app.Activity;

import com.fenbetix.http.StatusCallback;

import java.io.File;

public interface CourierService {
    void registerCourier(Activity activity, String courierName, String mobileNo, String idCardNo, File photo1, File photo2, String siteId, String siteOfficerName, String managerId, String imei, String mobileModel, String manufacturer, String osVersion, String verifiedCode, StatusCallback callback);

    void loginCourier(Activity activity, String mobileNo, String channel, String mobileModel, String manufacturer, String osVersion, String verifiedCode, StatusCallback callback);

    void submitFeedback(Activity activity, String content, StatusCallback callback);
}
