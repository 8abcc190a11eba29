/*
 * Result handler bound to an ExpressageDetail. Errors are toasted, and an expired session shows a
 * login dialog whose accept button, OperateLoginClickListener, starts Login.
 */
package com.fenbetix.activity.expressage;

import android.widget.Toast;

import com.fenbetix.eventbus.OnExpressageOperateEvent;
import com.fenbetix.http.StatusCallback;
import com.fenbetix.widget.ConfirmDialog;
import com.fenbetix.widget.CustomToast;

import de.greenrobot.event.EventBus;

class OperateCallback implements StatusCallback {
	  final ExpressageDetail detail;
	  OperateCallback(ExpressageDetail detail){
		  this.detail = detail;
	  }
	  /**
	   * Unlike the other detail callbacks here, success keeps the detail screen open and only
	   * posts OnExpressageOperateEvent.
	   */
	  @Override
		public void onSuccess(Object result) {
			EventBus.getDefault().post(new OnExpressageOperateEvent());
		}
	  @Override
		public void onError(String errorMessage) {
			CustomToast.makeText(detail, errorMessage, Toast.LENGTH_SHORT).show();
		}
	  @Override
		public void onSessionExpired() {
			ConfirmDialog dialog = new ConfirmDialog(detail, "系统提示", "登录信息异常，请重新登录");
			dialog.setAcceptListener(new OperateLoginClickListener(this));
			dialog.show();		
		}
}
