/*
 * Declares the general API calls that ApiServiceImpl makes. Each takes the calling Activity and
 * reports back through a callback: StatusCallback for the verification code and ResultCallback for
 * the rest.
 */
package com.fenbetix.contract;

import android.app.Activity;

import com.fenbetix.http.ResultCallback;
import com.fenbetix.http.StatusCallback;
import com.fenbetix.net.model.DownloadInfo;

public interface ApiService {
    void requestVerifyCode(Activity activity, String phone, int type, StatusCallback result);

    void downloadFile(Activity activity, DownloadInfo downloadInfo, ResultCallback result);

    void checkVersion(Activity activity, ResultCallback callback);

    void queryCourier(Activity activity, String gis, ResultCallback result);

    void updateSetting(Activity activity, String setting, ResultCallback result);

    void updateOpenStatus(Activity activity, String orderId, ResultCallback result);
}
