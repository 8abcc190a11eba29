/*
 * Accept action of OperateCallback's expired-session dialog: it goes through the callback's
 * adapter field to the activity and starts the Login activity from there.
 */
package com.fenbetix.adapter;

import android.content.Intent;
import android.view.View;

import com.fenbetix.activity.user.Login;

class OperateLoginClickListener implements View.OnClickListener {
	
	final OperateCallback parent;
	
	OperateLoginClickListener(OperateCallback parent) {
		this.parent = parent;
	}
	
	@Override
	public void onClick(View v) {
		this.parent.adapter.activity.startActivity(new Intent(this.parent.adapter.activity, Login.class));
	}
}
