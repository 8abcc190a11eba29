/*
 * Accept handler for the update dialog. It deletes any earlier APK at UpdateManager's path, then
 * downloads the new one there; UpdateDownloadCallback installs it on success.
 */
package com.fenbetix.util;

import android.view.View;

import com.fenbetix.api.ApiServiceImpl;
import com.fenbetix.net.model.DownloadInfo;
import com.fenbetix.contract.ApiService;

import java.io.File;

class UpdateClickListener implements View.OnClickListener {
	final UpdateManager updateManager;
	private final String apkUrl;

	UpdateClickListener(UpdateManager updateManager, String apkUrl) {
		this.updateManager = updateManager;
		this.apkUrl = apkUrl;
	}

	@Override
	public void onClick(View v) {
		File file=new File(updateManager.downloadDir,updateManager.apkName);
		if(file.exists()){
			// Removing a leftover file means the file installed after a successful download is the
			// one just fetched.
			file.delete();
		}
		ApiService apiService = new ApiServiceImpl();
		DownloadInfo downloadInfo = new DownloadInfo();
		downloadInfo.setUrl(apkUrl);
		downloadInfo.setFileName(updateManager.apkName);
		// downloadDir ends with "/", so plain concatenation gives a valid path, the same file that
		// File(downloadDir, apkName) names.
		downloadInfo.setFilePath(updateManager.downloadDir + updateManager.apkName);
		apiService.downloadFile(updateManager.activity, downloadInfo, new UpdateDownloadCallback(this));
	}
}
