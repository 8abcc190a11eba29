/*
 * Accept button of the session-expired dialog from ActionCallback. It walks from the callback to
 * its click listener to reach the detail screen, then starts Login from it.
 */
package com.fenbetix.activity.expressage;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.fenbetix.activity.user.Login;

class ActionLoginClickListener implements OnClickListener{
	final ActionCallback owner;
	  ActionLoginClickListener(ActionCallback owner) {
	    this.owner = owner;
	  }
	  public void onClick(View v) {
		  owner.owner.detail.startActivity(new Intent(owner.owner.detail, Login.class));
	  }
}
