package com.fenbetix.service;

import android.util.Log;

import com.tencent.android.tpush.XGIOperateCallback;

/**
 * Result of unregistering the push account at logout; a failure is only logged.
 */
class UnregisterCallback implements XGIOperateCallback {

    UnregisterCallback(HmService service) {
    }

    /**
     * Success needs nothing further.
     */
    @Override
    public void onSuccess(Object data, int flag) {

    }

    @Override
    public void onFail(Object data, int errCode, String msg) {
        // Logged under the HmService tag so it sits with that service's other entries.
        Log.w("HmService", "push unregister failed: " + errCode + " " + msg);
    }

}
