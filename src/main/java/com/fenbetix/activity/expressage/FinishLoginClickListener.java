/*
 * Accept button of the session-expired dialog from FinishCallback. It starts Login from the
 * callback's detail screen without finishing that screen.
 */
package com.fenbetix.activity.expressage;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.fenbetix.activity.user.Login;

class FinishLoginClickListener implements OnClickListener{
	final FinishCallback owner;
	  FinishLoginClickListener(FinishCallback owner) {
	    this.owner = owner;
	  }
	  public void onClick(View v) {
		  owner.detail.startActivity(new Intent(owner.detail, Login.class));
	  }
}
