/*
 * Handles the result of uploading a scanned barcode. Success and error both reload the order list,
 * and an error also shows its message as a short toast. An expired session shows a login dialog
 * without reloading.
 */
package com.fenbetix.fragment.tab;

import android.widget.Toast;

import com.fenbetix.http.StatusCallback;
import com.fenbetix.widget.ConfirmDialog;
import com.fenbetix.widget.CustomToast;

class ExpressageScanCallback implements StatusCallback {
    final Tab_expressage owner;

    ExpressageScanCallback(Tab_expressage owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object response) {
        owner.loadData();
    }

    @Override
    public void onError(String errorMessage) {
        owner.loadData();
        CustomToast.makeText(owner.getActivity(), errorMessage, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSessionExpired() {
        ConfirmDialog dialog = new ConfirmDialog(owner.getActivity(), "系统提示", "登录信息异常，请重新登录");
        // Accepting opens the login screen; cancelling only closes the dialog.
        dialog.setAcceptListener(new ExpressageScanLoginListener(this));
        dialog.setCancelListener(new ExpressageScanDismissListener(this, dialog));
        dialog.show();
    }
}
