// Stand-in for Tencent XG push (com.tencent.android.tpush), not rebuilt: only what the app calls.
package com.tencent.android.tpush;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

/**
 * 推送服务不重建：注册时记下账号并在主线程回一个本进程的设备 token，注销时清掉账号。
 */
public class XGPushManager {

    /** 最近一次注册的账号，注销后为 null。 */
    public static String registeredAccount;

    private static final String TOKEN = UUID.randomUUID().toString().replace("-", "");

    public static void registerPush(Context context, String account) {
        registerPush(context, account, null);
    }

    public static void registerPush(Context context, String account, XGIOperateCallback callback) {
        registeredAccount = account;
        answer(callback);
    }

    public static void unregisterPush(Context context) {
        unregisterPush(context, null);
    }

    public static void unregisterPush(Context context, XGIOperateCallback callback) {
        registeredAccount = null;
        answer(callback);
    }

    private static void answer(final XGIOperateCallback callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Always reports success, with a token made once per process; the XG SDK asks its
                // service and may call onFail instead.
                callback.onSuccess(TOKEN, 0);
            }
        });
    }
}
