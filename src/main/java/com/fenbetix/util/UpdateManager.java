/*
 * Drives the in-app update. checkUpdate compares the installed version code with the server's and
 * shows a ConfirmDialog. Accepting it hands control to UpdateClickListener, which downloads into
 * downloadDir/apkName, and then to UpdateDownloadCallback, which calls installApk. The listeners
 * read activity, downloadDir and apkName directly, which is why those fields are package-private.
 */
package com.fenbetix.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import com.fenbetix.widget.ConfirmDialog;
import com.fenbetix.widget.CustomToast;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

public class UpdateManager{

	Activity activity;
	/**
	 * Must keep its trailing "/" because UpdateClickListener joins it to apkName by string
	 * concatenation.
	 */
	String downloadDir = Environment.getExternalStorageDirectory()+
			"/fenbetix/apk/";
	String apkName = "FenbeTix.apk";

	public UpdateManager(Activity activity) {
		super();
		this.activity = activity;
	}

	public void checkUpdate(final String version,final String apkUrl) {
		// Any difference in version code, lower as well as higher, shows the dialog. A null or
		// non-numeric version makes Double.valueOf throw, and the catch shows the same "latest
		// version" toast.
		try {
			// 检查更新
			if(CommonUtils.getVersionCode(activity)!=Double.valueOf(version)){
				showUpdateDialog(apkUrl);
			}else{
				CustomToast.makeText(activity,"当前为最新版本", Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			CustomToast.makeText(activity,"当前为最新版本", Toast.LENGTH_SHORT).show();
		}
	}

	@SuppressLint("NewApi")
	public void showUpdateDialog(final String apkUrl) {
		ConfirmDialog dialog = new ConfirmDialog(activity
				,"新版本","发现新版本是否更新？");
		// Accept starts the download and cancel posts OnCancelUpdate; both listeners keep a
		// reference back to this manager.
		dialog.setAcceptListener(new UpdateClickListener(this, apkUrl));
		dialog.setCancelListener(new CancelClickListener(this, dialog));
		dialog.show();
	}
	
	/**
	 * Install apk
	 * @param apkFile
	 */
	void installApk(File apkFile) {
		// Installs only when the file exists and passes the package and signature check; otherwise
		// it does nothing and shows no message.
		if(apkFile.exists() && isSignedLikeInstalledApp(apkFile)){
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.parse("file://" + apkFile.toString()),
					"application/vnd.android.package-archive");
			activity.startActivity(intent);
		}
	}

	/**
	 * Checks that the archive belongs to this package and carries the same signing certificates
	 * @param apkFile
	 * @return
	 */
	private boolean isSignedLikeInstalledApp(File apkFile) {
		try {
			PackageManager pm = activity.getPackageManager();
			PackageInfo archiveInfo = pm.getPackageArchiveInfo(apkFile.getPath(),
					PackageManager.GET_SIGNATURES);
			// Rejects archives that can't be read, carry no signatures, or declare a package name
			// other than this app's.
			if (archiveInfo == null || archiveInfo.signatures == null
					|| archiveInfo.signatures.length == 0
					|| !activity.getPackageName().equals(archiveInfo.packageName)) {
				return false;
			}
			PackageInfo installedInfo = pm.getPackageInfo(activity.getPackageName(),
					PackageManager.GET_SIGNATURES);
			if (installedInfo.signatures == null || installedInfo.signatures.length == 0) {
				return false;
			}
			// Comparing as sets ignores order and duplicates, but every certificate must match; a
			// subset fails.
			return new HashSet<Signature>(Arrays.asList(archiveInfo.signatures))
					.equals(new HashSet<Signature>(Arrays.asList(installedInfo.signatures)));
		} catch (Exception e) {
			// Any exception during the lookups counts as a failed check, so nothing is installed.
			return false;
		}
	}
}
