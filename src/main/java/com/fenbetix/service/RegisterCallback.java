/*
 * Handles the result of token-based push registration for HmService: success is ignored, and
 * failure shows a toast asking the user to log in again, with the library's message appended.
 */
package com.fenbetix.service;

import android.widget.Toast;

import com.fenbetix.widget.CustomToast;
import com.tencent.android.tpush.XGIOperateCallback;

class RegisterCallback implements XGIOperateCallback {

	final HmService service;

	RegisterCallback(HmService service) {
		this.service = service;
	}

	@Override
	public void onSuccess(Object data, int flag) {

	}

	@Override
	public void onFail(Object data, int errCode, String msg) {
		CustomToast.makeText(service, "推送系统登录失败，请您重新登录！" + msg,
				Toast.LENGTH_SHORT).show();
	}

}
