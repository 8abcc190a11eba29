/*
 * Logging wrappers around android.util.Log that write every message under one tag. Each public
 * method first checks DEBUG_ENABLED, so all of them return without output while it is false. The
 * Throwable variants first cut the stack trace down to its top frame, and one variant prefixes the
 * short class name of a given object.
 */
package com.fenbetix.util;

import android.util.Log;

/**
 * 
 * @描述 :日志输出帮助类
 */
public class Logger {

	private static final String TAG = "== LogTrace ==";

	private static final String DEBUG_LEVEL = "debug";

	/**
	 * Because this is a false constant, every public method here is a no-op; setting it to true
	 * makes them all log under TAG.
	 */
	private static final boolean DEBUG_ENABLED = false;

	/**
	 * Method: logMessage:
	 */
	public static void logMessage(String className, String message) {
		if (DEBUG_ENABLED) {
			Log.d(TAG, className + ":" + message);
		}
	}

	/**
	 * Method: logMessage:
	 */
	public static void logMessage(String message) {
		if (DEBUG_ENABLED) {
			Log.d(TAG, message);
		}
	}

	/**
	 * Method: logInfo:
	 */
	public static void logInfo(String className, String message) {
		if (DEBUG_ENABLED) {
			Log.i(TAG, className + ":" + message);
		}
	}

	/**
	 * Method: logException:
	 */
	public static void logException(String className, String message,
			Throwable throwable) {
		if (DEBUG_ENABLED) {
			Log.e(TAG, className + ":" + message, throwable);
		}
	}

	/**
	 * Method: logInfo:
	 */
	public static void logInfo(String message) {
		if (DEBUG_ENABLED) {
			Log.i(TAG, message);
		}
	}

	/**
	 * Method: logWarning:
	 */
	public static void logWarning(String className, String message) {
		if (DEBUG_ENABLED) {
			Log.w(TAG, className + ":" + message);
		}
	}

	/**
	 * Method: logWarning:警告信息
	 */
	public static void logWarning(String message) {
		if (DEBUG_ENABLED) {
			Log.w(TAG, message);
		}
	}

	/**
	 * Method: logDebug:调试信息
	 */
	public static void logDebug(String message) {
		if (DEBUG_ENABLED) {
			Log.d(TAG, message);
		}
	}

	/**
	 * 输出异常信息
	 */
	public static void logException(Object obj, Throwable throwable) {
		if (DEBUG_ENABLED) {
			// Concatenation uses the Throwable's toString, so only its class and message appear
			// here, not the trimmed frame.
			Log.w(TAG, getPureClassName(obj) + " " + trimStackTrace(throwable));
		}
	}

	/**
	 * 移除前面无关的Stack
	 * 
	 * @param throwable
	 * @return
	 */
	private static Throwable trimStackTrace(Throwable throwable) {
		// Replaces the caller's throwable's stack trace in place, keeping only element 0, so later
		// handlers see the shortened trace too; the trace must have at least one element.
		throwable.setStackTrace(new StackTraceElement[] { throwable
				.getStackTrace()[0] });
		return throwable;
	}

	/**
	 * 用于display而又不想调用toString时返回 单一暂时名
	 * 
	 * @param object
	 * @return
	 */
	private static String getPureClassName(Object object) {
		if (object == null) {
			Log.e(TAG, "getPureClassName() : object is null.");
		}
		String pureClassName = object.getClass().getName();
		// A String argument is used as its own label; any other object gives its simple name, so
		// an object of com.fenbetix.util.Logger yields "Logger".
		if ("java.lang.String".equals(pureClassName)) {
			pureClassName = object.toString();
		} else {
			int k = pureClassName.lastIndexOf('.');
			if (k > 0) {
				pureClassName = pureClassName.substring(k + 1);
			}
		}
		return pureClassName;
	}

	/**
	 * 输出异常信息
	 */
	public static void logException(Throwable throwable) {
		if (DEBUG_ENABLED) {
			Log.w(TAG, trimStackTrace(throwable));
		}
	}

}
