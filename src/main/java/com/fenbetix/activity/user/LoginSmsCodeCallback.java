/*
 * Handles the reply to a login SMS-code request, always showing the server's message as a short
 * toast.
 */
package com.fenbetix.activity.user;

import android.widget.Toast;

import com.fenbetix.http.StatusCallback;
import com.fenbetix.http.response.JsonResponse;
import com.fenbetix.widget.CustomToast;

class LoginSmsCodeCallback implements StatusCallback {
    final Login login;

    LoginSmsCodeCallback(Login login) {
        this.login = login;
    }

    @Override
    public void onSuccess(Object response) {
        JsonResponse jsonResponse = new JsonResponse(String.valueOf(response));
        // On a non-zero status the countdown is stopped and the get-code button is reset and made
        // clickable again so the user can retry; status 0 leaves the countdown running.
        if (jsonResponse.getStatus() != 0) {
            login.countdown.cancel();
            login.getCodeButton.setText("获取验证码");
            login.getCodeButton.setClickable(true);
        }
        CustomToast.makeText(
                login.getApplicationContext(),
                jsonResponse.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSessionExpired() {
    }

    @Override
    public void onError(String message) {
        CustomToast.makeText(login.getApplicationContext(),
                message, Toast.LENGTH_SHORT).show();
    }
}
