/*
 * Confirm handler of the session-expired dialog shown after a send-order request. It opens the
 * login activity from the adapter's activity.
 */
package com.fenbetix.adapter;

import android.content.Intent;
import android.view.View;

import com.fenbetix.activity.user.Login;

/**
 * 跳转到登录界面
 */
class LoginClickListener implements android.view.View.OnClickListener {

	final SendOrderCallback owner;

	LoginClickListener(SendOrderCallback owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.owner.host.activity.startActivity(new Intent(owner.owner.host.activity, Login.class));
	}

}
