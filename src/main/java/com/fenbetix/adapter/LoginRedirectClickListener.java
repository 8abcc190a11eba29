/*
 * Confirm handler of the session-expired dialog from the accept-order callback; it starts the
 * login activity.
 */
package com.fenbetix.adapter;

import android.content.Intent;
import android.view.View;

import com.fenbetix.activity.user.Login;

/**
 * 确定接单Session过期重新登录跳转
 */
class LoginRedirectClickListener implements android.view.View.OnClickListener {

	final ConfirmAcceptCallback owner;

	LoginRedirectClickListener(ConfirmAcceptCallback confirmAcceptCallback) {
		this.owner = confirmAcceptCallback;
	}

	@Override
	public void onClick(View v) {
		// The chain runs from the callback through the confirm listener and accept listener to the
		// adapter, which holds the activity.
		owner.owner.host.host.activity.startActivity(new Intent(owner.owner.host.host.activity, Login.class));
	}

}
