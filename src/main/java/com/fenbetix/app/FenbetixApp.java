/*
 * Starts the app: it runs initialisation, builds the bitmap loader, starts HmService, and copies
 * the saved login and settings from SharedPreferences into public static fields. The request
 * classes read those fields, such as token, whenever they send.
 */
package com.fenbetix.app;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.fenbetix.init.AppInitializer;
import com.fenbetix.service.HmService;
import com.lidroid.xutils.BitmapUtils;

public class FenbetixApp extends Application {
    /**
     * Empty until loadUserInfo reads TOKEN; request classes send this value.
     */
    public static String token = "";
    public static String status = "";
    public static String userPhone = "";
    public static String userId = "";
    /**
     * The flags below are false until loadSettings runs, which sets each one to true when no value
     * is saved.
     */
    public static boolean isPush = false;
    public static boolean isLjVoice = false;
    public static boolean isLjZoneAlert = false;
    public static boolean isDriverZoneAlert = false;
    /**
     * Read from the same isDriverzd key as isDriverZoneAlert, so both start out equal.
     */
    public static boolean isDriverZoneAlertBackup = false;
    private static FenbetixApp instance;
    private BitmapUtils bitmapUtils;
    private SharedPreferences preferences;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first because BitmapUtils below is built from it.
        instance = this;
        AppInitializer.getInstance().init(getApplicationContext());
        System.out.println("");
        bitmapUtils = new BitmapUtils(instance);
        startHmService();
        loadUserInfo();
        loadSettings();
    }

    public static FenbetixApp getInstance() {
        if (null == instance) {
            instance = new FenbetixApp();
        }
        return instance;
    }

    public BitmapUtils getBitmapUtils() {
        return bitmapUtils;
    }

    public void loadUserInfo() {
        // The shared preferences field is reused, and loadSettings later points it at settingInfo.
        preferences = this.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        // Missing keys become empty strings, so a fresh install starts with no token, status, id
        // or phone.
        token = preferences.getString("TOKEN", "");
        status = preferences.getString("STATUS", "");
        userId = preferences.getString("ID", "");
        userPhone = preferences.getString("USERPHONE", "");
    }

    public void loadSettings() {
        preferences = this.getSharedPreferences("settingInfo", Context.MODE_PRIVATE);
        // Keys that were never saved default to true, so a fresh install has push and every alert
        // on.
        isPush = preferences.getBoolean("isPush", true);
        isLjVoice = preferences.getBoolean("isLJVoice", true);
        isLjZoneAlert = preferences.getBoolean("isLJzd", true);
        isDriverZoneAlert = preferences.getBoolean("isDriverzd", true);
        isDriverZoneAlertBackup = preferences.getBoolean("isDriverzd", true);
    }

    public void startHmService() {
        Intent intent = new Intent(this.getApplicationContext(), HmService.class);
        this.startService(intent);
    }

    public void release() {
    }
}
