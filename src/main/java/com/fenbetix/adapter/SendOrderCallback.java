/*
 * Handles the outcome of the send-order status update. Success posts an OnExpressageOperateEvent
 * on the default EventBus, and errors are toasted on the adapter's activity. An expired session
 * shows a dialog whose confirm button opens login through LoginClickListener.
 */
package com.fenbetix.adapter;

import android.widget.Toast;

import com.fenbetix.eventbus.OnExpressageOperateEvent;
import com.fenbetix.http.StatusCallback;
import com.fenbetix.widget.ConfirmDialog;
import com.fenbetix.widget.CustomToast;

import de.greenrobot.event.EventBus;

/**
 * 发单请求回调
 */
class SendOrderCallback implements StatusCallback {
	
	final SendOrderClickListener owner;

	SendOrderCallback(SendOrderClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(Object data) {
		//操作成功后发送事件通知
		EventBus.getDefault().post(new OnExpressageOperateEvent());
	}

	@Override
	public void onError(String msg) {
		CustomToast.makeText(owner.host.activity, msg, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onSessionExpired() {
		ConfirmDialog dialog = new ConfirmDialog(owner.host.activity, "系统提示", "登录信息异常，请重新登录");
		dialog.setAcceptListener(new LoginClickListener(this));
		dialog.show();
	}

}
