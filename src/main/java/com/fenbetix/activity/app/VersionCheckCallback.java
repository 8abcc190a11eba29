/*
 * Receives the version check result for Welcome and decides when to leave the splash screen. A
 * reply whose verno equals the installed version code, a reply that fails JSON parsing, and a
 * failed request each post message 1 with a 3000 ms delay. The message goes to a handler that
 * forwards to TabMain or Index. The parse-error path also shows a short toast.
 */
package com.fenbetix.activity.app;

import android.os.Handler;
import android.widget.Toast;

import com.fenbetix.http.ResultCallback;
import com.fenbetix.http.response.JsonResponse;
import com.fenbetix.util.CommonUtils;
import com.fenbetix.widget.CustomToast;

import org.json.JSONException;

class VersionCheckCallback implements ResultCallback {
	final Welcome welcome;

	VersionCheckCallback(Welcome welcome) {
		this.welcome = welcome;
	}

	@Override
	public void onProgress(int progress) {
	}

	@Override
	public void onSuccess(Object object) {
		JsonResponse jsonResponse = new JsonResponse(String.valueOf(object));
		// 更新
		try {
			String version = jsonResponse.getResult().getString("verno");
			jsonResponse.getResult().getString(
					"updateFileUrl");
			// Example: installed code 5 with verno "5" schedules the forward. Verno "6" schedules
			// nothing from this callback.
			if (CommonUtils.getVersionCode(welcome) == Integer.valueOf(version)) {
				// 直接3秒进入第一个页面
				Handler handler = new VersionForwardHandler(this);
				handler.sendEmptyMessageDelayed(1, 3000);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// 有异常也直接跳转
			Handler handler = new ParseErrorForwardHandler(this);
			handler.sendEmptyMessageDelayed(1, 3000); // 有异常，3秒后结束。
			CustomToast.makeText(welcome, "解析异常", Toast.LENGTH_SHORT)
					.show();
		}
	}

	// 3秒后自动跳转页面
	@Override
	public void onFailure() {
		Handler handler = new TimeoutForwardHandler(this);
		handler.sendEmptyMessageDelayed(1, 3000);
	}
}
