/*
 * Accept button of the session-expired dialog from OperateCallback. It starts Login from the
 * callback's detail screen, which stays open.
 */
package com.fenbetix.activity.expressage;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.fenbetix.activity.user.Login;

class OperateLoginClickListener implements OnClickListener{
	final OperateCallback owner;
	  OperateLoginClickListener(OperateCallback owner) {
	    this.owner = owner;
	  }
	  public void onClick(View v) {
		  owner.detail.startActivity(new Intent(owner.detail, Login.class));
	  }
}
