package com.fenbetix.contract;

import android.app.Activity;

import com.fenbetix.http.StatusCallback;

import java.io.File;

public interface CourierService {
    void registerCourier(Activity activity, String apno, String name, String phone, File photo1, File photo2, String workNo, String relation, String emergencyName, String postalCode, String type, String typeNo, String owner, String driving, StatusCallback callback);

    void updateCourierProfile(Activity activity, String type, String info, String logo, String orderNo, String loc, String gis, StatusCallback callback);

    void getCourierStatus(Activity activity, String userStatus, StatusCallback callback);
}
