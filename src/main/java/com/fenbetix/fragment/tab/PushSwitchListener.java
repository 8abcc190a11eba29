/*
 * Applies a push toggle on the settings tab: it stores "1" or "0" in pushFlag, commits the boolean
 * under isPush synchronously, then calls uploadSettings.
 */
package com.fenbetix.fragment.tab;

import android.content.SharedPreferences;

import com.fenbetix.widget.Switch;

class PushSwitchListener implements Switch.OnCheckListener {
	final Tab_setting parent;

	PushSwitchListener(Tab_setting parent) {
		this.parent = parent;
	}

	@Override
	public void onCheck(Switch view, boolean on) {
		if (on)
			this.parent.pushFlag = "1";
		else
			this.parent.pushFlag = "0";
		SharedPreferences.Editor editor = this.parent.settingPrefs.edit();
		editor.putBoolean("isPush", on);
		editor.commit();
		this.parent.uploadSettings();
	}
}
