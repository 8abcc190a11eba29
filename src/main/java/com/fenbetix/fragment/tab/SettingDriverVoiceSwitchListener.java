/*
 * Applies the driver voice switch: the fragment's driver voice flag becomes "1" or "0", the state
 * is committed to the settings preferences, and then all five flags are uploaded.
 */
package com.fenbetix.fragment.tab;

import android.content.SharedPreferences;

import com.fenbetix.widget.Switch;

class SettingDriverVoiceSwitchListener implements Switch.OnCheckListener {

    final Tab_setting owner;

    SettingDriverVoiceSwitchListener(Tab_setting owner) {
        this.owner = owner;
    }

    @Override
    public void onCheck(Switch switchButton, boolean isChecked) {
        if (isChecked) {
            owner.driverVoiceFlag = "1";
        } else {
            owner.driverVoiceFlag = "0";
        }

        SharedPreferences.Editor editor = owner.settingPrefs.edit();
        // This key must match Tab_setting.initViews, "isDriverVoice".
        editor.putBoolean("isDriverVoice", isChecked);
        // commit writes synchronously, so the saved state is on disk before the upload starts.
        editor.commit();
        owner.uploadSettings();
    }
}
