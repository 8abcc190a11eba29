/*
 * Applies the driver auto switch: the fragment's driver auto flag becomes "1" or "0", the state is
 * committed to the settings preferences, and then all five flags are uploaded.
 */
package com.fenbetix.fragment.tab;

import android.content.SharedPreferences;

import com.fenbetix.widget.Switch;

class SettingDriverAutoSwitchListener implements Switch.OnCheckListener {

    final Tab_setting owner;

    SettingDriverAutoSwitchListener(Tab_setting owner) {
        this.owner = owner;
    }

    @Override
    public void onCheck(Switch switchButton, boolean isChecked) {
        if (isChecked) {
            owner.driverAutoFlag = "1";
        } else {
            owner.driverAutoFlag = "0";
        }

        SharedPreferences.Editor editor = owner.settingPrefs.edit();
        // This key must match Tab_setting.initViews, "isDriverzd".
        editor.putBoolean("isDriverzd", isChecked);
        editor.commit();
        // Runs after the flag update, so the upload carries the new value.
        owner.uploadSettings();
    }
}
