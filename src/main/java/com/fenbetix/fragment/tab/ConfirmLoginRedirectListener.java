/*
 * Accept action for the confirm callback's session-expired dialog: it reaches the tab's activity
 * through the callback, the confirm listener and the countdown timer, then starts the Login
 * screen.
 */
package com.fenbetix.fragment.tab;

import android.content.Intent;
import android.view.View;

import com.fenbetix.activity.user.Login;

class ConfirmLoginRedirectListener implements View.OnClickListener {
	final ExpressageConfirmCallback parent;

	ConfirmLoginRedirectListener(ExpressageConfirmCallback parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		this.parent.parent.parent.tabExpressage.getActivity().startActivity(new Intent(this.parent.parent.parent.tabExpressage.getActivity(), Login.class));
	}
}
