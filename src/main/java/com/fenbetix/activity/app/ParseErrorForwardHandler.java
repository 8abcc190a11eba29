/*
 * Main-thread handler posted from VersionCheckCallback when the version reply cannot be parsed: on
 * message 1 it opens TabMain if the app status is "1" and a token is set, otherwise Index, then
 * closes the Welcome screen.
 */
package com.fenbetix.activity.app;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.fenbetix.Index;
import com.fenbetix.TabMain;
import com.fenbetix.app.FenbetixApp;

class ParseErrorForwardHandler extends Handler {
	final VersionCheckCallback callback;

	ParseErrorForwardHandler(VersionCheckCallback callback) {
		this.callback = callback;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			Intent i = (FenbetixApp.status.equals("1") && !FenbetixApp.token
					.equals(""))
					?new Intent(callback.welcome, TabMain.class)
					: new Intent(callback.welcome, Index.class);
			callback.welcome.startActivity(i);
			callback.welcome.finish();
		}
	}
}
