/*
 * Receives the outcome of the sign request started by ActionClickListener. Success closes the
 * owner's detail screen and posts OnExpressageOperateEvent on the default EventBus. An error is
 * toasted and the screen stays open. An expired session opens a dialog whose accept button reaches
 * Login through ActionLoginClickListener.
 */
package com.fenbetix.activity.expressage;

import android.widget.Toast;

import com.fenbetix.eventbus.OnExpressageOperateEvent;
import com.fenbetix.http.StatusCallback;
import com.fenbetix.widget.ConfirmDialog;
import com.fenbetix.widget.CustomToast;

import de.greenrobot.event.EventBus;

class ActionCallback implements StatusCallback {
	final ActionClickListener owner;
	ActionCallback(ActionClickListener owner){
		this.owner = owner;
	}
	@Override
	public void onSuccess(Object result) {
		owner.detail.finish();
		EventBus.getDefault().post(new OnExpressageOperateEvent());
	}
	@Override
	public void onError(String errorMessage) {
		CustomToast.makeText(owner.detail, errorMessage, Toast.LENGTH_SHORT).show();
	}
	@Override
	public void onSessionExpired() {
		ConfirmDialog dialog = new ConfirmDialog(owner.detail, "系统提示", "登录信息异常，请重新登录");
		dialog.setAcceptListener(new ActionLoginClickListener(this));
		dialog.show();		
	}
}
