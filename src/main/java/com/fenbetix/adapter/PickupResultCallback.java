/*
 * Reacts to the result of the pickup request: success posts an OnExpressageOperateEvent on the
 * default EventBus for subscribers, an error shows the server's message as a short toast, and an
 * expired session opens a dialog that leads to Login.
 */
package com.fenbetix.adapter;

import android.widget.Toast;

import com.fenbetix.eventbus.OnExpressageOperateEvent;
import com.fenbetix.http.StatusCallback;
import com.fenbetix.widget.ConfirmDialog;
import com.fenbetix.widget.CustomToast;

import de.greenrobot.event.EventBus;

class PickupResultCallback implements StatusCallback {
    final PickupConfirmListener parent;

    PickupResultCallback(PickupConfirmListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(Object response) {
        EventBus.getDefault().post(new OnExpressageOperateEvent());
    }

    @Override
    public void onError(String message) {
        // The activity is reached through the confirm listener, the click listener and the
        // adapter.
        CustomToast.makeText(parent.parent.adapter.activity, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSessionExpired() {
        ConfirmDialog dialog = new ConfirmDialog(parent.parent.adapter.activity, "系统提示", "登录信息异常，请重新登录");
        // Only an accept listener is set, and accepting opens Login through LoginRetryListener.
        dialog.setAcceptListener(new LoginRetryListener(this));
        dialog.show();
    }
}
