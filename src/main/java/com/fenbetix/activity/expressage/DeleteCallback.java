/*
 * Result handler bound to an ExpressageDetail. The raw success result is turned into a string and
 * parsed by JsonResponse. Errors are toasted, and an expired session leads through
 * DeleteLoginClickListener to Login.
 */
package com.fenbetix.activity.expressage;

import android.widget.Toast;

import com.fenbetix.eventbus.OnOrderDelEvent;
import com.fenbetix.http.StatusCallback;
import com.fenbetix.http.response.JsonResponse;
import com.fenbetix.widget.ConfirmDialog;
import com.fenbetix.widget.CustomToast;

import de.greenrobot.event.EventBus;

class DeleteCallback implements StatusCallback{
	final ExpressageDetail detail;
	DeleteCallback(ExpressageDetail detail){
		this.detail = detail;
	}
	@Override
	public void onSuccess(Object result) {
		JsonResponse resp = new JsonResponse(String.valueOf(result));
		// Only status 0 counts: it toasts the server message, closes the screen and posts
		// OnOrderDelEvent. Any other status leaves the screen open and shows nothing.
		if(resp.getStatus() == 0){
			CustomToast.makeText(detail, resp.getMessage(),Toast.LENGTH_SHORT).show();
			detail.finish();
			EventBus.getDefault().post(new OnOrderDelEvent());
		}
	}
	@Override
	public void onError(String errorMessage) {
		CustomToast.makeText(detail, errorMessage, Toast.LENGTH_SHORT).show();
	}
	@Override
	public void onSessionExpired() {
		ConfirmDialog dialog = new ConfirmDialog(detail, "系统提示", "登录信息异常，请重新登录");
		dialog.setAcceptListener(new DeleteLoginClickListener(this));
		dialog.show();		
	}
}
