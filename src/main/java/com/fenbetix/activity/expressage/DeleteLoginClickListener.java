/*
 * Accept button of the session-expired dialog built by DeleteCallback. It starts Login with the
 * callback's detail screen as context and leaves that screen open.
 */
package com.fenbetix.activity.expressage;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.fenbetix.activity.user.Login;

class DeleteLoginClickListener implements OnClickListener{
	final DeleteCallback owner;
	  DeleteLoginClickListener(DeleteCallback owner) {
	    this.owner = owner;
	  }
	  public void onClick(View v) {
		  owner.detail.startActivity(new Intent(owner.detail, Login.class));
	  }
}
