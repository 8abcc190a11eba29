package com.fenbetix.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.fenbetix.app.FenbetixApp;

/**
 * Shows toasts on the main thread, reusing a single Toast instance.
 */

public class ToastHelper {
    /**
     * Every toast is shown through this main-looper handler, whatever thread calls the helper.
     */
    static Handler mainHandler = new Handler(Looper.getMainLooper());
    static Toast currentToast = null;
    static Object toastLock = new Object();

    // Converts full-width characters (ideographic space and U+FF01..U+FF5E) to their ASCII forms.
    static String toHalfWidth(String input) {
        char[] chars = input.toCharArray();
        for (int index = 0; index < chars.length; ++index) {
            if (chars[index] == 12288) {
                chars[index] = 32;
                continue;
            }
            if ((chars[index] <= 65280) || (chars[index] >= 65375))
                continue;
            // Maps U+FF01..U+FF5E onto U+0021..U+007E; for example 'Ａ' (65313) minus 65248 gives
            // 'A' (65).
            chars[index] -= 65248;

        }
        return new String(chars);
    }

    public static void showToast(Context context, String text) {
        String content;
        // Null or empty text becomes an empty string, because toHalfWidth cannot take null.
        if (TextUtils.isEmpty(text))
            content = "";
        else
            content = toHalfWidth(text);
        postToast(context, content, Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, int resId) {
        postToast(context, resId, Toast.LENGTH_SHORT);
    }

    /**
     * short duration Toast
     *
     * @param resId resource string id
     */
    public static void showToast(int resId) {
        postToast(FenbetixApp.getInstance(), resId, Toast.LENGTH_SHORT);
    }

    /**
     * long duration Toast
     *
     * @param resId resource string id
     */
    public static void showLongToast(int resId) {
        postToast(FenbetixApp.getInstance(), resId, Toast.LENGTH_LONG);
    }

    /**
     * short duration Toast
     *
     * @param text message to show
     */
    public static void showToast(String text) {
        String content;
        if (TextUtils.isEmpty(text))
            content = "";
        else
            content = toHalfWidth(text);
        postToast(FenbetixApp.getInstance(), content, Toast.LENGTH_SHORT);
    }


    private static void postToast(Context context, String text, int duration) {
        // Each call starts a short-lived thread whose only job is to post to the main handler.
        new Thread(new ToastPostRunnable(text, context, duration)).start();
    }

    private static void postToast(Context context, int resId, int duration) {
        new Thread(new ToastPostResIdRunnable(resId, context, duration)).start();

    }
}
