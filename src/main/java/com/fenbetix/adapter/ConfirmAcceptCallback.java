/*
 * Receives the outcome of the accept-order request. Success posts an OnExpressageOperateEvent on
 * the default EventBus, and an error message is shown as a toast. An expired session opens a
 * dialog whose confirm button leads to login through LoginRedirectClickListener.
 */
package com.fenbetix.adapter;

import android.widget.Toast;

import com.fenbetix.eventbus.OnExpressageOperateEvent;
import com.fenbetix.http.StatusCallback;
import com.fenbetix.widget.ConfirmDialog;
import com.fenbetix.widget.CustomToast;

import de.greenrobot.event.EventBus;

/**
 * 确定接单回调
 */
class ConfirmAcceptCallback implements StatusCallback {

	final ConfirmAcceptClickListener owner;

	ConfirmAcceptCallback(ConfirmAcceptClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(Object data) {
		EventBus.getDefault().post(new OnExpressageOperateEvent());
	}

	@Override
	public void onError(String msg) {
		CustomToast.makeText(owner.host.host.activity, msg, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onSessionExpired() {
		ConfirmDialog dialog = new ConfirmDialog(owner.host.host.activity, "系统提示", "登录信息异常，请重新登录");
		dialog.setAcceptListener(new LoginRedirectClickListener(this));
		dialog.show();
	}

}
