package com.fenbetix.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

/**
 * Accept action of the "是否设置网络？" dialogs: opens the system's network settings.
 */
public class NetSettingsListener implements View.OnClickListener {
    private final Context context;

    public NetSettingsListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
        // Started from outside an Activity, the intent needs a task of its own.
        if (!(context instanceof Activity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
