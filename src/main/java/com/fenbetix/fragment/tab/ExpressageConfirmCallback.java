/*
 * Receives the outcome of the status update sent by ExpressageConfirmListener. Success posts an
 * OnExpressageOperateEvent on the default EventBus, and an error message is shown as a short
 * toast. An expired session raises a dialog whose accept button opens Login through
 * ConfirmLoginRedirectListener. The activity is reached through the listener and its countdown
 * timer.
 */
package com.fenbetix.fragment.tab;

import android.widget.Toast;

import com.fenbetix.eventbus.OnExpressageOperateEvent;
import com.fenbetix.http.StatusCallback;
import com.fenbetix.widget.ConfirmDialog;
import com.fenbetix.widget.CustomToast;

import de.greenrobot.event.EventBus;

/**
 * Result handler for the confirm update; mirrors the self-send callback.
 */
class ExpressageConfirmCallback implements StatusCallback {

	final ExpressageConfirmListener parent;

	ExpressageConfirmCallback(ExpressageConfirmListener parent) {
		this.parent = parent;
	}

	@Override
	public void onSuccess(Object object) {
		EventBus.getDefault().post(new OnExpressageOperateEvent());
	}

	@Override
	public void onError(String msg) {
		CustomToast.makeText(this.parent.parent.tabExpressage.getActivity(), msg, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onSessionExpired() {
		ConfirmDialog dialog = new ConfirmDialog(this.parent.parent.tabExpressage.getActivity(), "系统提示", "登录信息异常，请重新登录");
		dialog.setAcceptListener(new ConfirmLoginRedirectListener(this));
		dialog.show();
	}
}
