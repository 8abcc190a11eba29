/*
 * Accept button of the session-expired dialog from ProblemSubmitCallback. It starts Login from the
 * ProblemExpressage screen, which stays open.
 */
package com.fenbetix.activity.expressage;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.fenbetix.activity.user.Login;

class ProblemLoginClickListener implements OnClickListener{
	final ProblemSubmitCallback owner;
	  ProblemLoginClickListener(ProblemSubmitCallback owner) {
	    this.owner = owner;
	  }
	  public void onClick(View v) {
		  owner.expressage.startActivity(new Intent(owner.expressage, Login.class));
	  }
}
