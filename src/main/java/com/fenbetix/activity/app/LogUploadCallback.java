/*
 * Handles the reply to the crash log upload started by Welcome.uploadCrashLog. On success it logs
 * the server reply, deletes the log file at welcome.crashFilePath and blanks the stored path, so
 * the next launch uploads nothing; on failure it only prints the error and keeps the file for
 * another try.
 */
package com.fenbetix.activity.app;

import android.content.SharedPreferences;

import com.fenbetix.util.Logger;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;

class LogUploadCallback extends RequestCallBack<String> {
	final Welcome welcome;

	LogUploadCallback(Welcome welcome) {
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
		// 清除日志
		try {
			File crashFile = new File(welcome.crashFilePath);
			if (crashFile.exists()) {
				crashFile.delete();
			}
			// An empty "file" value is what Welcome.loadData treats as no pending log.
			SharedPreferences.Editor editor = welcome.crashPrefs.edit();
			editor.putString("file", "");
			editor.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		error.printStackTrace();
	}
}
