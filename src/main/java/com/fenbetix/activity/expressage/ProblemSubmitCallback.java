/*
 * Result handler for a ProblemExpressage submission. Success closes the form and posts
 * OnExpressageOperateEvent on the default EventBus. An expired session keeps the form open and
 * shows a dialog whose accept button, ProblemLoginClickListener, starts Login.
 */
package com.fenbetix.activity.expressage;

import android.widget.Toast;

import com.fenbetix.eventbus.OnExpressageOperateEvent;
import com.fenbetix.http.StatusCallback;
import com.fenbetix.widget.ConfirmDialog;
import com.fenbetix.widget.CustomToast;

import de.greenrobot.event.EventBus;

class ProblemSubmitCallback implements StatusCallback{
	final ProblemExpressage expressage;
	ProblemSubmitCallback(ProblemExpressage expressage){
		this.expressage = expressage;
	}
	@Override
	public void onSuccess(Object result) {
		expressage.finish();
		EventBus.getDefault().post(new OnExpressageOperateEvent());
	}

	/**
	 * An error still ends the form: the message is toasted first, then the screen closes and the
	 * same event as on success is posted.
	 */
	@Override
	public void onError(String errorMessage) {
		CustomToast.makeText(expressage, errorMessage, Toast.LENGTH_SHORT).show();
		expressage.finish();
		EventBus.getDefault().post(new OnExpressageOperateEvent());
	}

	@Override
	public void onSessionExpired() {
		ConfirmDialog dialog = new ConfirmDialog(expressage, "系统提示", "登录信息异常，请重新登录");
		dialog.setAcceptListener(new ProblemLoginClickListener(this));
		dialog.show();
	}
	
}
