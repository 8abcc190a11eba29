/*
 * Handles the result of signing an order with a receive code. Success posts
 * OnExpressageOperateEvent, an error toasts the server's message, and an expired session shows a
 * dialog whose accept button opens Login.
 */
package com.fenbetix.adapter;

import android.widget.Toast;

import com.fenbetix.eventbus.OnExpressageOperateEvent;
import com.fenbetix.http.StatusCallback;
import com.fenbetix.widget.ConfirmDialog;
import com.fenbetix.widget.CustomToast;

import de.greenrobot.event.EventBus;

class VerifyCallback implements StatusCallback {

	final VerifyCodeSubmitListener parent;
	
	VerifyCallback(VerifyCodeSubmitListener parent) {
		this.parent = parent;
	}
	
	@Override
	public void onSuccess(Object t) {
		EventBus.getDefault().post(new OnExpressageOperateEvent());
	}

	@Override
	public void onError(String errorMsg) {
		// parent.parent is the VerifyCodeClickListener that opened the code dialog, and its
		// adapter supplies the activity.
		CustomToast.makeText(this.parent.parent.adapter.activity, errorMsg, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onSessionExpired() {
		ConfirmDialog dialog = new ConfirmDialog(this.parent.parent.adapter.activity, "系统提示", "登录信息异常，请重新登录");
		dialog.setAcceptListener(new VerifyLoginClickListener(this));
		dialog.show();
	}
}
