/*
 * A result callback that ignores progress, success and failure. markOrderOpened passes it with the
 * open-status report, so the report's outcome never affects the screen.
 */
package com.fenbetix.adapter;

import com.fenbetix.http.ResultCallback;

@SuppressWarnings({ "rawtypes", "unchecked" })
class EmptyCallback implements ResultCallback {

	final ExpressageAdapter adapter;
	
	EmptyCallback(ExpressageAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public void onProgress(int progress) {}

	@Override
	public void onSuccess(Object t) {}

	@Override
	public void onFailure() {}
	
}
