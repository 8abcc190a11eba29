/*
 * Handles the reply to Welcome.reportStats. On success it logs the reply and resets the stored
 * counters through clearStats, so the same values are not sent twice. On failure it only prints
 * the error and leaves the counters for the next launch's report.
 */
package com.fenbetix.activity.app;

import com.fenbetix.util.Logger;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class StatReportCallback extends RequestCallBack<String> {
	final Welcome welcome;

	StatReportCallback(Welcome welcome) {
		this.welcome = welcome;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onLoading(long total, long current, boolean isUploading) {
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		Logger.logInfo(welcome.logTag, responseInfo.result);
		// 清除统计
		welcome.clearStats();
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		error.printStackTrace();
	}
}
