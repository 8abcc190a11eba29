/*
 * Receives the outcome of the status update sent by ExpressageSelfSendConfirmListener. Success
 * posts an OnExpressageOperateEvent on the default EventBus, and an error message is shown as a
 * short toast. An expired session shows a dialog whose accept button opens Login through
 * LoginRedirectListener. The activity is found by walking from the confirm listener to the click
 * listener, then to its owner timer and the tab.
 */
package com.fenbetix.fragment.tab;

import android.widget.Toast;

import com.fenbetix.eventbus.OnExpressageOperateEvent;
import com.fenbetix.http.StatusCallback;
import com.fenbetix.widget.CustomToast;
import com.fenbetix.widget.ConfirmDialog;

import de.greenrobot.event.EventBus;

/**
 * Result handler for the self-send update; every outcome is reported through the tab's activity.
 */
class ExpressageSelfSendCallback implements StatusCallback {

	final ExpressageSelfSendConfirmListener parent;

	ExpressageSelfSendCallback(ExpressageSelfSendConfirmListener parent) {
		this.parent = parent;
	}

	@Override
	public void onSuccess(Object object) {
		EventBus.getDefault().post(new OnExpressageOperateEvent());
	}

	@Override
	public void onError(String msg) {
		CustomToast.makeText(this.parent.parent.owner.tabExpressage.getActivity(), msg, Toast.LENGTH_SHORT)
				.show();
	}

	@Override
	public void onSessionExpired() {
		ConfirmDialog dialog = new ConfirmDialog(this.parent.parent.owner.tabExpressage.getActivity(), "系统提示", "登录信息异常，请重新登录");
		dialog.setAcceptListener(new LoginRedirectListener(this));
		dialog.show();
	}
}
