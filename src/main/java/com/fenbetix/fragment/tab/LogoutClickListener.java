/*
 * Logs the user out from the me tab. It blanks the stored TOKEN, STATUS and ID preferences and the
 * matching in-memory FenbetixApp fields, opens Login, unregisters push and closes the current
 * activity.
 */
package com.fenbetix.fragment.tab;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.fenbetix.activity.user.Login;
import com.fenbetix.app.FenbetixApp;
import com.tencent.android.tpush.XGPushManager;

class LogoutClickListener implements View.OnClickListener {

	final Tab_me parent;

	LogoutClickListener(Tab_me parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		SharedPreferences.Editor editor = this.parent.userPrefs.edit();
		editor.putString("TOKEN", "");
		editor.putString("STATUS", "");
		editor.putString("ID", "");
		editor.commit();
		FenbetixApp.token = "";
		FenbetixApp.status = "";
		FenbetixApp.userPhone = "";
		FenbetixApp.userId = "";
		this.parent.startActivity(new Intent(this.parent.getActivity(), Login.class));
		XGPushManager.unregisterPush(this.parent.getActivity().getApplicationContext());
		// finish runs last because the two calls before it still rely on getActivity.
		this.parent.getActivity().finish();
	}
}
