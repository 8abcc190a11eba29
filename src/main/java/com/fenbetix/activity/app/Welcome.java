/*
 * Splash screen run at launch. onCreate records the start time, and the first-launch time when the
 * flag reads true, in the "count" preferences. It then uploads any pending crash log, animates the
 * logo, posts the stored statistics and starts a version check, in that order. Callbacks in this
 * package read logTag, crashFilePath and crashPrefs and call clearStats, so those members are
 * package-visible. The screen leaves by forwarding to TabMain when the status is "1" and a token
 * exists, otherwise to Index, either from a delayed handler or from an OnCancelUpdate event.
 */
package com.fenbetix.activity.app;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ImageView;

import com.fenbetix.Index;
import com.fenbetix.R;
import com.fenbetix.TabMain;
import com.fenbetix.activity.BaseActivity;
import com.fenbetix.api.ApiServiceImpl;
import com.fenbetix.app.FenbetixApp;
import com.fenbetix.config.ApiConstants;
import com.fenbetix.eventbus.OnCancelUpdate;
import com.fenbetix.net.model.RequestConfig;
import com.fenbetix.util.AnimationHelper;
import com.fenbetix.util.CommonUtils;
import com.fenbetix.util.DateUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.io.File;

public class Welcome extends BaseActivity {

	@ViewInject(R.id.logo)
	ImageView logoView;

	String logTag = "welcome";
	/**
	 * Set by loadData from the stored "file" value; LogUploadCallback deletes the file at this
	 * path after a successful upload.
	 */
	String crashFilePath = "";
	SharedPreferences crashPrefs;
	/**
	 * Holds startTime, firstTime, phoneTime and countTime; reportStats sends these values and
	 * clearStats resets them.
	 */
	private SharedPreferences countPrefs = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_welcome);
		countPrefs = this.getSharedPreferences(
				"count", Context.MODE_PRIVATE);

		MobclickAgent.updateOnlineConfig(this);
		AnalyticsConfig.enableEncrypt(true);
		SharedPreferences.Editor editor = countPrefs.edit();
		// This value is committed before reportStats runs below, so the current launch time is
		// part of this launch's report.
		editor.putString("startTime", DateUtils.getCurrentTimestamp());
		SharedPreferences prefs = getSharedPreferences("isFirst111", Context.MODE_PRIVATE);
		// The flag defaults to true when it is absent, and firstTime is written only while it
		// reads true.
		boolean first_start = prefs.getBoolean("isfirst111", true);
		if (first_start) {
			editor.putString("firstTime", DateUtils.getCurrentTimestamp());
			editor.commit();
		} else {
			editor.commit();
		}
		// Registered here and unregistered in onDestroy, so onEvent receives OnCancelUpdate only
		// while this screen is alive.
		EventBus.getDefault().register(this);
		ViewUtils.inject(this);
		loadData();
		showLogo();
		reportStats();
		checkUpdate();
	};

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	/**
	 * 检查并上传崩溃日志
	 */
	@Override
	public void loadData() {
		super.loadData();
		crashPrefs = getSharedPreferences("crashInfo", Context.MODE_PRIVATE);
		// 上传日志
		if (!crashPrefs.getString("file", "").equals("")) {
			// Only a non-empty stored path whose file still exists triggers an upload. A missing
			// file leaves the stored path as it is.
			crashFilePath = crashPrefs.getString("file", "");
			try {
				File crashFile = new File(crashFilePath);
				if (crashFile.exists()) {
					uploadCrashLog(crashFile);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};


	@SuppressLint("HandlerLeak")
	public void showLogo() {
		 AnimationHelper.startLogoAnimation(Welcome.this,logoView);
	}

	/*
	 * 上传崩溃信息
	 */
	public void uploadCrashLog(File crashFile) {
		HttpUtils http = new HttpUtils();
		RequestConfig requestConfig = new RequestConfig();
		RequestParams params = new RequestParams();
		requestConfig.setUrl(ApiConstants.API_URL);
		requestConfig.setMethod(HttpRequest.HttpMethod.POST);
		params.addBodyParameter("type", ApiConstants.TYPE_UPLOAD);
		params.addBodyParameter("subtype", "log");
		// The crash file is sent as a multipart body part together with the current token.
		params.addBodyParameter("uploadfile", crashFile);
		params.addBodyParameter("token", FenbetixApp.token);
		requestConfig.setParams(params);
		http.send(requestConfig.getMethod(), requestConfig.getUrl(),
				requestConfig.getParams(), new LogUploadCallback(this));
	}

	public void checkUpdate() {
		ApiServiceImpl service = new ApiServiceImpl();
		service.checkVersion(this, new VersionCheckCallback(this));

	}

	// 状态为"1"且有token时进入主页，否则进入Index
	public void onEvent(OnCancelUpdate event) {
		Intent intent = (FenbetixApp.status
				.equals("1") && !FenbetixApp.token
				.equals("")) ? new Intent(Welcome.this, TabMain.class)
				: new Intent(Welcome.this, Index.class);
		startActivity(intent);
		this.finish();
	}
	/**
	 * Called by StatReportCallback after a successful report. It blanks the three timestamps and
	 * sets the count to 0, so the next report starts from empty values.
	 */
	final void clearStats(){
		SharedPreferences.Editor editor = countPrefs.edit();
		editor.putString("startTime", "");
		editor.putString("firstTime", "");
		editor.putString("phoneTime", "");
		editor.putInt("countTime", 0);
		editor.commit();
	}
	/*
	 * 统计上报
	 */
	public void reportStats() {

		HttpUtils http = new HttpUtils();
		RequestConfig requestConfig = new RequestConfig();
		RequestParams params = new RequestParams();
		requestConfig.setUrl(ApiConstants.API_URL);
		requestConfig.setMethod(HttpRequest.HttpMethod.POST);
		params.addBodyParameter("type", "stat");
		String start = countPrefs.getString(
				"startTime", "");
		// A missing countTime reads as 0 and is sent as "0" in t3.
		Integer count = countPrefs.getInt("countTime", 0);
		String first = countPrefs.getString(
				"firstTime", "");
		String phoneTime = countPrefs.getString("phoneTime", "");

		params.addBodyParameter("type", "stat");
		// t0 is the value of the manifest meta-data UMENG_CHANNEL. t1 to t4 carry the first time,
		// start time, count and phoneTime read above.
		params.addBodyParameter("t0", CommonUtils.getMetaData(this,"UMENG_CHANNEL"));
		params.addBodyParameter("t1", first);
		params.addBodyParameter("t2", start);
		params.addBodyParameter("t3", count.toString());
		params.addBodyParameter("t4", phoneTime);
		params.addBodyParameter("token", FenbetixApp.token);

		requestConfig.setParams(params);
		http.send(requestConfig.getMethod(), requestConfig.getUrl(),
				requestConfig.getParams(), new StatReportCallback(this));
	};
}
