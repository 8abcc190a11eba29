/*
 * Applies a voice toggle on the settings tab: it sets ljVoiceFlag to "1" when on and "0" when off,
 * commits the boolean under isLJVoice, then calls uploadSettings.
 */
package com.fenbetix.fragment.tab;

import android.content.SharedPreferences;

import com.fenbetix.widget.Switch;

class VoiceSwitchListener implements Switch.OnCheckListener {
	final Tab_setting parent;

	VoiceSwitchListener(Tab_setting parent) {
		this.parent = parent;
	}

	@Override
	public void onCheck(Switch view, boolean on) {
		if (on)
			this.parent.ljVoiceFlag = "1";
		else
			this.parent.ljVoiceFlag = "0";
		SharedPreferences.Editor editor = this.parent.settingPrefs.edit();
		editor.putBoolean("isLJVoice", on);
		editor.commit();
		this.parent.uploadSettings();
	}
}
