package com.fenbetix.activity.user;

import android.widget.Toast;

import com.fenbetix.http.StatusCallback;
import com.fenbetix.http.response.JsonResponse;
import com.fenbetix.widget.CustomToast;
import com.fenbetix.widget.ConfirmDialog;

class AdviseCallback implements StatusCallback {
    final Advise advise;

    AdviseCallback(Advise advise) {
        this.advise = advise;
    }

    @Override
    public void onSuccess(Object response) {
        JsonResponse jsonResponse = new JsonResponse(String.valueOf(response));
        CustomToast.makeText(advise.getApplicationContext(),
                jsonResponse.getMessage(), Toast.LENGTH_SHORT).show();
        // Reached only for status 0 (FeedbackCallback hands any other status to onError), so the
        // input is cleared only once the server has taken the feedback.
        advise.adviseInput.setText("");
    }

    @Override
    public void onSessionExpired() {
        // Shows a confirm dialog whose confirm action sends the user to Login.
        ConfirmDialog dialog = new ConfirmDialog(advise, "系统提示",
                "登录信息异常，请重新登录");
        dialog.setAcceptListener(new ReloginClickListener(this));
        dialog.show();
    }

    @Override
    public void onError(String message) {
        CustomToast.makeText(advise.getApplicationContext(),
                message, Toast.LENGTH_SHORT).show();
    }
}
