/*
 * Handles the result of an order request started from a countdown timer item. Success posts an
 * OnExpressageOperateEvent on the default EventBus, and an error message is shown as a short toast
 * on the tab's activity. An expired session opens a dialog whose accept button leads to Login
 * through ExpressageLoginRedirectListener.
 */
package com.fenbetix.fragment.tab;

import android.widget.Toast;

import com.fenbetix.eventbus.OnExpressageOperateEvent;
import com.fenbetix.http.StatusCallback;
import com.fenbetix.widget.ConfirmDialog;
import com.fenbetix.widget.CustomToast;

import de.greenrobot.event.EventBus;

class ExpressageCallback implements StatusCallback {

	final Tab_expressage.GrabCountDownTimer parent;

	ExpressageCallback(Tab_expressage.GrabCountDownTimer parent) {
		this.parent = parent;
	}

	@Override
	public void onSuccess(Object object) {
		// Success is broadcast as the same event used by the confirm and self-send paths.
		EventBus.getDefault().post(new OnExpressageOperateEvent());
	}

	@Override
	public void onError(String msg) {
		CustomToast.makeText(this.parent.tabExpressage.getActivity(), msg, Toast.LENGTH_SHORT)
				.show();
	}

	@Override
	public void onSessionExpired() {
		ConfirmDialog dialog = new ConfirmDialog(this.parent.tabExpressage.getActivity(), "系统提示", "登录信息异常，请重新登录");
		dialog.setAcceptListener(new ExpressageLoginRedirectListener(this));
		dialog.show();
	}
}
