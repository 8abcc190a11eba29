/*
 * Passes xUtils request events on to a ResultCallback and closes the sender's progress dialog. On
 * success the body text is handed on before the dialog closes. On failure the dialog closes first,
 * and onFailure receives no details.
 */
package com.fenbetix.network.request;

import com.fenbetix.http.ResultCallback;
import com.fenbetix.util.Logger;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class HttpResponseCallback extends RequestCallBack<String> {

	private final ResultCallback callback;

	final DefaultRequestSender parent;

	HttpResponseCallback(DefaultRequestSender parent, ResultCallback callback) {
		this.parent = parent;
		this.callback = callback;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onLoading(long total, long current, boolean isUploading) {
		// Reports 0 on every loading tick; total and current are not used.
		this.callback.onProgress(0);
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		this.callback.onSuccess(responseInfo.result);
		if (this.parent.progressDialog != null && this.parent.progressDialog.isShowing())
			this.parent.progressDialog.dismiss();
		// The body is logged under the result--> tag only after the callback has run.
		Logger.logInfo("result-->", responseInfo.result);
	}

	@Override
	public void onFailure(HttpException e, String msg) {
		e.printStackTrace();
		if (this.parent.progressDialog != null && this.parent.progressDialog.isShowing())
			this.parent.progressDialog.dismiss();
		this.callback.onFailure();
	}
};
