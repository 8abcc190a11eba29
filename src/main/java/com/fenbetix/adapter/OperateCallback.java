/*
 * Handles the result of the automatic status update that getView starts for a countdown of -1.
 * Success posts OnExpressageOperateEvent on the default EventBus, and an error shows the server's
 * message in a short toast. An expired session shows a notice dialog whose accept button opens
 * Login through OperateLoginClickListener.
 */
package com.fenbetix.adapter;

import android.widget.Toast;

import com.fenbetix.eventbus.OnExpressageOperateEvent;
import com.fenbetix.http.StatusCallback;
import com.fenbetix.widget.ConfirmDialog;
import com.fenbetix.widget.CustomToast;

import de.greenrobot.event.EventBus;

class OperateCallback implements StatusCallback {

	final  ExpressageAdapter adapter;
	
	OperateCallback(ExpressageAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public void onSuccess(Object t) {
		EventBus.getDefault().post(new OnExpressageOperateEvent());
	}

	@Override
	public void onError(String errorMsg) {
		CustomToast.makeText(this.adapter.activity, errorMsg, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onSessionExpired() {
		ConfirmDialog dialog = new ConfirmDialog(this.adapter.activity, "系统提示", "登录信息异常，请重新登录");
		dialog.setAcceptListener(new OperateLoginClickListener(this));
		dialog.show();
	}

}
