/*
 * Reaches the activity through three parent links, from SelfSendCallback to
 * SelfSendConfirmListener to SelfSendClickListener, then through that listener's adapter, and
 * starts Login from it.
 */
package com.fenbetix.adapter;

import android.content.Intent;
import android.view.View;

import com.fenbetix.activity.user.Login;

/**
 * Opens the login screen from SelfSendCallback's expired-session dialog.
 */
class SelfSendLoginListener implements View.OnClickListener {
	
	final SelfSendCallback parent;
	
	SelfSendLoginListener(SelfSendCallback parent) {
		this.parent = parent;
	}
	
	@Override
	public void onClick(View v) {
		this.parent.parent.parent.adapter.activity.startActivity(new Intent(this.parent.parent.parent.adapter.activity, Login.class));
	}
}
