/*
 * Static helpers used across the app. They convert dp to pixels, throttle repeated clicks through
 * one shared timestamp, and parse numbers leniently, falling back to 0 and reporting through
 * Logger. Other helpers format prices, sum view offsets up to the content frame, read package
 * version and manifest meta-data, add an empty-state image to lists, and check connectivity and
 * which task is on top.
 */
package com.fenbetix.util;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningTaskInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;

public class CommonUtils {
	/**
	 * Shared by every caller of isFastDoubleClick, so a fast click on one button also blocks a
	 * click on another; it starts at 0, so the first click is always accepted.
	 */
	private static long lastClickTime;

	public static int dipToPx(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds to nearest; for example, 3dp at density 1.5 gives
		// 4.5 + 0.5 = 5.
		return (int) (dpValue * scale + 0.5f);
	}

	public static boolean isFastDoubleClick() {
		long time = System.currentTimeMillis();
		long timeD = time - lastClickTime;
		// The timestamp is only updated when a click is accepted, so the one-second window counts
		// from the last accepted click. Clicks at 0, 600 and 1100 ms return false, true and false.
		// A zero or negative gap, such as after a clock change, counts as accepted.
		if (0 < timeD && timeD < 1000) {
			return true;
		}
		lastClickTime = time;
		return false;
	}

	/**
	 * Integer.parseInt throws NumberFormatException for null, empty or non-numeric text, so all of
	 * these return 0, just as "0" does.
	 */
	public static int parseIntSafe(String num) {
		int number = 0;
		try {
			number = Integer.parseInt(num);
		} catch (NumberFormatException ex) {
			Logger.logException(ex);
		}
		return number;
	}

	/**
	 * Double.parseDouble(null) throws NullPointerException, not NumberFormatException, which is
	 * why the second catch is there; either way the result is 0.
	 */
	public static double parseDoubleSafe(String num) {
		double number = 0d;
		try {
			number = Double.parseDouble(num);
		} catch (NumberFormatException e) {
			Logger.logException(e);
		} catch (Exception e) {
			Logger.logException(e);
		}

		return number;
	}

	public static String nullToEmpty(String num) {
		if (num == null) {
			return "";
		}

		return num;
	}

	public static String formatDecimal(double num) {
		// The "#" forces no integer digit, so 0.5 formats as ".50", while 2.5 gives "2.50";
		// DecimalFormat rounds half-even by default.
		NumberFormat df = new DecimalFormat("#.00");
		return df.format(num);
	}

	public static String formatPrice(String price) {
		// Unparsable or null input becomes 0 through parseDoubleSafe, so it prints "0.00".
		NumberFormat df = new DecimalFormat("0.00");
		return df.format(CommonUtils.parseDoubleSafe(price));
	}

	public static final String WAP = "wap";

	public static String getDeviceId(Context ctx) {
		TelephonyManager tm = (TelephonyManager) ctx
				.getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getDeviceId();
	}

	public static int dpToPxByResources(float source, Resources resources) {
		// Unlike dipToPx this truncates instead of rounding: 3dp at density 1.5 gives (int) 4.5 =
		// 4 here, but 5 there.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				source, resources.getDisplayMetrics());
	}

	/**
	 * 获得view的y轴坐标
	 * 
	 * @param view
	 * @return
	 */
	public static int getAbsoluteTop(View view) {
		// Sums getTop() up the parent chain and stops at the view whose id is
		// android.R.id.content, so the result is relative to the content frame. The view must sit
		// inside that frame for every parent to be a View.
		return (view.getId() == android.R.id.content) ? view.getTop()
				: view.getTop() + getAbsoluteTop((View) view.getParent());
	}

	/**
	 * 获得view的x轴坐标
	 * 
	 * @param view
	 * @return
	 */
	public static int getAbsoluteLeft(View view) {
		return (view.getId() == android.R.id.content) ? view.getLeft()
		: view.getLeft() + getAbsoluteLeft((View) view.getParent());
	}
	
	/**
	 * 获得版本号
	 * @param context
	 * @return
	 */
	public static double getVersionCode(Context context) {
		// Looks up the fixed package name rather than context.getPackageName(). It returns 0 if
		// that package isn't found, and widens the int to double so UpdateManager can compare it
		// with Double.valueOf.
		int versionCode = 0;
		String packageName = "com.fenbetix";
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo packageInfo = pm.getPackageInfo(packageName, 0);
			versionCode = packageInfo.versionCode;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionCode;
	}
	
	/**
	 * 获得版本名称
	 * @param context
	 * @return
	 */
	public static String getVersionName(Context context) {
		// Falls back to "1.0.0" when the fixed package name isn't installed.
		String versionName = "1.0.0";
		String packageName = "com.fenbetix";
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo packageInfo = pm.getPackageInfo(packageName, 0);
			versionName = packageInfo.versionName;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionName;
	}

	/**
	 * 设置页面没有数据的背景图片
	 * 
	 * @param resId
	 */
	public static void setEmptyViewImage(ListView listView, Context context,
			int resId) {
		// The list's parent must be a ViewGroup. The image is added beside the list and starts
		// hidden, because setEmptyView then shows it only while the adapter is empty.
		ImageView imageView = new ImageView(context);
		imageView.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
		imageView.setImageResource(resId);
		imageView.setVisibility(View.GONE);// 先隐藏View
		((ViewGroup) listView.getParent()).addView(imageView);
		listView.setEmptyView(imageView);
	}

	/**
	 * 检测网络是否链接
	 * @param context
	 * @return
	 */
	public static boolean isNetworkAvailable(Context context) {
		boolean flag = false;
		try {
			ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			// No active network gives false, and any exception from the lookup also leaves flag
			// false.
			flag = connectivityManager.getActiveNetworkInfo() != null ? connectivityManager.getActiveNetworkInfo().isAvailable() : false;
		} catch (Exception e) {
		}
		return flag;
	}

	/**
	 * 检测程序是否在后台运行
	 */
	public static boolean isAppInBackground(Context context) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// Only the top task is asked for; an empty list gives false, and true means the foreground
		// activity belongs to a different package than the context's.
		List<RunningTaskInfo> tasks = am.getRunningTasks(1);
		if (!tasks.isEmpty()) {
			ComponentName topActivity = tasks.get(0).topActivity;
			if (!topActivity.getPackageName().equals(context.getPackageName())) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * 从meta-data中获取字符串数据
	 * 
	 * @param context
	 * @param key
	 * @return
	 */
	public static String getMetaData(Context context, String key) {
		// Bad arguments return "", but a missing key or a failed package lookup returns null, so
		// callers must handle both.
		if (context == null || key == null || key.equals("")) {
			return "";
		}

		String value = null;
		PackageManager packageManager = null;
		ApplicationInfo appInfo = null;
		try {
			packageManager = context.getPackageManager();
			if (packageManager != null) {
				appInfo = packageManager.getApplicationInfo(context.getPackageName(),
						PackageManager.GET_META_DATA);
				if (appInfo != null && appInfo.metaData != null) {
					value = appInfo.metaData.getString(key);
				}
			}

		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return value;

	}
}
