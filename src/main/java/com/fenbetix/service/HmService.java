/*
 * Background service that keeps push registration and courier location reporting running. onCreate
 * registers with EventBus and schedules a repeating alarm that re-sends a start intent to this
 * service. It then starts a location client and registers for push when a login token is present.
 * Each location fix is copied into public static fields. GPS, network and offline fixes are also
 * posted to the API as "longitude,latitude" together with the token. A logout event unregisters
 * push, and onDestroy releases EventBus and the location client.
 */
package com.fenbetix.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.SystemClock;
import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.GeofenceClient;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;
import com.fenbetix.app.FenbetixApp;
import com.fenbetix.config.ApiConstants;
import com.fenbetix.eventbus.OnLogoutEvent;
import com.fenbetix.net.model.RequestConfig;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.tencent.android.tpush.XGPushManager;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.Date;

public class HmService extends Service {

	private static final String TAG = "HmService";
	
	private LocationMode locationMode = LocationMode.Hight_Accuracy;
	private String coordType = "bd09ll";
	private int scanSpanMillis = 10 * 60 * 1000; // 10分钟更新一次网络位置

	/**
	 * Written by LocationUpdateListener on every fix, including failed ones. They are null until
	 * the first fix, except city, which starts empty.
	 */
	public static String longitude;
	public static String latitude;
	public static String city = "";
	public static String updateTime;
	public static String address;

	public LocationClient locationClient;
	public LocationUpdateListener locationListener;
	public GeofenceClient geofenceClient;

	public HmService() {
		super();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		EventBus.getDefault().register(this);
		// 每3秒重新启动本服务
		AlarmManager amr = (AlarmManager) getSystemService(ALARM_SERVICE);
		// Request code 0 with FLAG_UPDATE_CURRENT yields the same PendingIntent each time, so a
		// recreated service replaces the alarm instead of adding another one.
		PendingIntent pi = PendingIntent.getService(this, 0, new Intent(this, getClass()), PendingIntent.FLAG_UPDATE_CURRENT);
		// ELAPSED_REALTIME does not wake the device, so deliveries wait while it sleeps. The first
		// one fires immediately, and each delivery reaches onStartCommand, which only logs.
		amr.setRepeating(AlarmManager.ELAPSED_REALTIME,SystemClock.elapsedRealtime(), 3*1000, pi);
		initLocation();

		// A token longer than 3 characters is treated as logged in. The token must be non-null
		// here because length() is called on it.
		if (FenbetixApp.token.length() > 3) {
			registerPushAll();
		}
		if (FenbetixApp.token.length() > 3) {
			registerPushWithCallback();
		}
		super.onCreate();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Log.e(TAG, "onStartCommand called");
		
		// START_STICKY asks the system to recreate the service after it is killed; onCreate then
		// runs again and redoes all registration.
		return Service.START_STICKY;
	}

	@Override
	public void onDestroy() {
		Log.e(TAG, "onDestroy callded");
		EventBus.getDefault().unregister(this);
		// Relies on initLocation having run in onCreate, which created both objects.
		locationClient.unRegisterLocationListener(locationListener);
		locationClient.stop();
		super.onDestroy();
	}

	public void registerPushAll() {
		// Registers with "*" as the account; no result callback is attached.
		XGPushManager.registerPush(getApplicationContext(), "*");
	}

	public void registerPushWithCallback() {
		// Registers with the login token as the account; a failure surfaces as a toast through
		// RegisterCallback.
		XGPushManager.registerPush(getApplicationContext(),
				FenbetixApp.token, new RegisterCallback(this));
	}

	/**
	 * EventBus delivers events to this method by its onEvent name. Any posted OnLogoutEvent
	 * unregisters push for the whole application context.
	 */
	public void onEvent(OnLogoutEvent logout) {
		XGPushManager.unregisterPush(getApplicationContext(),
				new UnregisterCallback(this));
	}

	private void initLocation() {
		locationClient = new LocationClient(getApplicationContext());
		locationListener = new LocationUpdateListener();
		locationClient.registerLocationListener(locationListener);

		geofenceClient = new GeofenceClient(getApplicationContext());

		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(locationMode);
		option.setCoorType(coordType);
		// With scanSpanMillis at 600000, a fix is requested every 10 minutes.
		option.setScanSpan(scanSpanMillis);
		option.setIsNeedAddress(true);
		locationClient.setLocOption(option);
		// Started after setLocOption so the options apply from the first request.
		locationClient.start();
	}

	public class LocationUpdateListener implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			longitude = String.valueOf(location.getLongitude());
			latitude = String.valueOf(location.getLatitude());
			city = location.getCity();
			// The timestamp is the device's local time when the callback runs, not the time the
			// location was measured.
			updateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
					.format(new Date());
			address = location.getAddrStr();
			// Only these three result types are uploaded. Other types still overwrite the static
			// fields above.
			if (location.getLocType() == BDLocation.TypeGpsLocation
					|| location.getLocType() == BDLocation.TypeNetWorkLocation
					|| location.getLocType() == BDLocation.TypeOffLineLocation) {
				// For example, longitude 116.4 and latitude 39.9 are sent as gis "116.4,39.9".
				uploadLocation(longitude + "," + latitude);
			}
		}
	}

	/**
	 * Builds a form POST to API_URL with type=courier and subtype=online plus the coordinates and
	 * token. A fresh HttpUtils is created per upload, and the response goes to UploadCallback.
	 */
	public void uploadLocation(String gisStr) {
		HttpUtils httpUtils = new HttpUtils();
		RequestConfig requestConfig = new RequestConfig();
		RequestParams params = new RequestParams();
		requestConfig.setUrl(ApiConstants.API_URL);
		requestConfig.setMethod(HttpRequest.HttpMethod.POST);
		params.addBodyParameter("type", "courier");
		params.addBodyParameter("gis", gisStr);
		params.addBodyParameter("subtype", "online");
		params.addBodyParameter("token", FenbetixApp.token);
		requestConfig.setParams(params);

		httpUtils.send(requestConfig.getMethod(), requestConfig.getUrl(),
				requestConfig.getParams(), new UploadCallback(this));
	}
}
