package com.fenbetix.util;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

/**
 * Accept action of the "是否设置网络？" dialogs: opens the system's network settings.
 */
public class NetSettingsListener implements View.OnClickListener {
    private final Activity activity;

    public NetSettingsListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Started from the given activity, so Back returns to it from the system settings.
        activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
    }
}
