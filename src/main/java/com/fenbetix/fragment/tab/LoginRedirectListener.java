/*
 * Starts the Login activity from the expressage tab's activity, which is reached through the
 * self-send callback, the confirm listener, the self-send click listener and its owning countdown
 * timer.
 */
package com.fenbetix.fragment.tab;

import android.content.Intent;
import android.view.View;

import com.fenbetix.activity.user.Login;

/**
 * Confirm action for the session-expired dialog raised by the self-send callback.
 */
class LoginRedirectListener implements View.OnClickListener {
	final ExpressageSelfSendCallback parent;

	LoginRedirectListener(ExpressageSelfSendCallback parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		this.parent.parent.parent.owner.tabExpressage.getActivity().startActivity(new Intent(this.parent.parent.parent.owner.tabExpressage.getActivity(), Login.class));
	}
}
