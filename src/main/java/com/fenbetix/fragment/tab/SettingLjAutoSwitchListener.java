/*
 * Applies the LJ auto switch: the fragment's LJ auto flag becomes "1" or "0", the state is
 * committed to the settings preferences, and then all five flags are uploaded.
 */
package com.fenbetix.fragment.tab;

import android.content.SharedPreferences;

import com.fenbetix.widget.Switch;

class SettingLjAutoSwitchListener implements Switch.OnCheckListener {

    final Tab_setting owner;

    SettingLjAutoSwitchListener(Tab_setting owner) {
        this.owner = owner;
    }

    @Override
    public void onCheck(Switch switchButton, boolean isChecked) {
        if (isChecked) {
            owner.ljAutoFlag = "1";
        } else {
            owner.ljAutoFlag = "0";
        }

        SharedPreferences.Editor editor = owner.settingPrefs.edit();
        // This key must match the one Tab_setting.initViews reads, "isLJzd".
        editor.putBoolean("isLJzd", isChecked);
        editor.commit();
        // Runs after the flag update, so the upload carries the new value.
        owner.uploadSettings();
    }
}
