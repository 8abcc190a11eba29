package com.fenbetix.util;

import com.fenbetix.http.ResultCallback;

import java.io.File;

/**
 * Progress and failure are ignored; only success acts, by installing from the fixed path.
 */
class UpdateDownloadCallback implements ResultCallback {
	final UpdateClickListener clickListener;

	UpdateDownloadCallback(UpdateClickListener clickListener) {
		this.clickListener = clickListener;
	}

	/**
	 * Download failed
	 */
	@Override
	public void onFailure() {
	}

	/**
	 * Download progress
	 */
	@Override
	public void onProgress(int progress) {
	}

	/**
	 * Download successfully
	 */
	@Override
	public void onSuccess(Object result) {
		// Uses the known download path rather than the result object.
		File file=new File(clickListener.updateManager.downloadDir,clickListener.updateManager.apkName);
		clickListener.updateManager.installApk(file);
	}
}
