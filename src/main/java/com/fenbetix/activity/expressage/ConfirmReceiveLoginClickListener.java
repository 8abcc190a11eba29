/*
 * Set as the accept listener in ConfirmReceiveCallback.onSessionExpired. It reaches the detail
 * screen through its owner and does not finish that screen itself, so the screen stays open
 * beneath Login.
 */
package com.fenbetix.activity.expressage;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.fenbetix.activity.user.Login;

/**
 * Starts Login from the detail screen of the owning ConfirmReceiveCallback.
 */
class ConfirmReceiveLoginClickListener implements OnClickListener{
	final ConfirmReceiveCallback owner;
	  ConfirmReceiveLoginClickListener(ConfirmReceiveCallback owner) {
	    this.owner = owner;
	  }
	  public void onClick(View v) {
		  owner.detail.startActivity(new Intent(owner.detail, Login.class));
	  }
}
