/*
 * Result handler bound to an ExpressageDetail. Success finishes that screen and posts
 * OnExpressageOperateEvent. Errors are toasted with the screen left open. An expired session shows
 * a login dialog whose accept button is FinishLoginClickListener.
 */
package com.fenbetix.activity.expressage;

import android.widget.Toast;

import com.fenbetix.eventbus.OnExpressageOperateEvent;
import com.fenbetix.http.StatusCallback;
import com.fenbetix.widget.ConfirmDialog;
import com.fenbetix.widget.CustomToast;

import de.greenrobot.event.EventBus;

class FinishCallback implements StatusCallback{
	final ExpressageDetail detail;
	FinishCallback(ExpressageDetail detail){
		this.detail = detail;
	}
	@Override
	public void onSuccess(Object result) {
		detail.finish();
		EventBus.getDefault().post(new OnExpressageOperateEvent());
	}
	@Override
	public void onError(String errorMessage) {
		CustomToast.makeText(detail, errorMessage, Toast.LENGTH_SHORT).show();
	}
	@Override
	public void onSessionExpired() {
		ConfirmDialog dialog = new ConfirmDialog(detail, "系统提示", "登录信息异常，请重新登录");
		dialog.setAcceptListener(new FinishLoginClickListener(this));
		dialog.show();		
	}
}
