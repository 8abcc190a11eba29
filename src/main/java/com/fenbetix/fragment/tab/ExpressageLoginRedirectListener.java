/*
 * Accept action for the session-expired dialog raised by ExpressageCallback: it reaches the tab's
 * activity through that callback's countdown timer and starts the Login screen.
 */
package com.fenbetix.fragment.tab;

import android.content.Intent;
import android.view.View;

import com.fenbetix.activity.user.Login;

class ExpressageLoginRedirectListener implements View.OnClickListener {
	final ExpressageCallback parent;

	ExpressageLoginRedirectListener(ExpressageCallback parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		this.parent.parent.tabExpressage.getActivity().startActivity(new Intent(this.parent.parent.tabExpressage.getActivity(), Login.class));
	}
}
