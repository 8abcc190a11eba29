/*
 * Receives the results of HmService location uploads. Progress and success are ignored, and a
 * failure only prints its stack trace, so nothing is retried; the next fix simply sends fresh
 * coordinates.
 */
package com.fenbetix.service;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class UploadCallback extends RequestCallBack<String> {
	final HmService service;

	UploadCallback(HmService service) {
		this.service = service;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onLoading(long total, long current, boolean isUploading) {
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		error.printStackTrace();
	}
}
