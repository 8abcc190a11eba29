/*
 * Handles the response of the delete-order request. The raw data is parsed as a JSON response; on
 * status 0 the server's message is toasted and an OnOrderDelEvent is posted. Errors are toasted,
 * and an expired session offers a dialog that leads to login.
 */
package com.fenbetix.adapter;

import android.widget.Toast;

import com.fenbetix.eventbus.OnOrderDelEvent;
import com.fenbetix.http.StatusCallback;
import com.fenbetix.http.response.JsonResponse;
import com.fenbetix.widget.ConfirmDialog;
import com.fenbetix.widget.CustomToast;

import de.greenrobot.event.EventBus;

/**
 * 删除订单请求回调
 */
class DeleteOrderCallback implements StatusCallback {

	final DeleteOrderClickListener owner;

	DeleteOrderCallback(DeleteOrderClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(Object data) {
		// String.valueOf turns a null payload into the text "null" here instead of throwing.
		JsonResponse response = new JsonResponse(String.valueOf(data));
		switch (response.getStatus()) {
		case 0:
			CustomToast.makeText(owner.adapter.activity, response.getMessage(), Toast.LENGTH_SHORT).show();
			EventBus.getDefault().post(new OnOrderDelEvent());
			break;
		// Status 1, like any status not listed, gives no feedback and posts no event.
		case 1:
			break;
		}
	}

	@Override
	public void onError(String msg) {
		CustomToast.makeText(owner.adapter.activity, msg, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onSessionExpired() {
		ConfirmDialog dialog = new ConfirmDialog(owner.adapter.activity, "系统提示", "登录信息异常，请重新登录");
		dialog.setAcceptListener(new DeleteOrderLoginClickListener(this));
		dialog.show();
	}

}
