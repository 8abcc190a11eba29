/*
 * Handles the reply to a registration SMS-code request on Registe1, showing the server message and
 * re-enabling the get-code button when the request did not succeed.
 */
package com.fenbetix.activity.user;

import android.widget.Toast;

import com.fenbetix.http.StatusCallback;
import com.fenbetix.http.response.JsonResponse;
import com.fenbetix.widget.CustomToast;

class SmsCodeCallback implements StatusCallback {
    final Registe1 register;

    SmsCodeCallback(Registe1 register) {
        this.register = register;
    }

    @Override
    public void onSuccess(Object response) {
        JsonResponse jsonResponse = new JsonResponse(String.valueOf(response));
        // Status 0 leaves the running countdown alone; any other status stops it and restores the
        // button.
        if (jsonResponse.getStatus() != 0) {
            register.countdown.cancel();
            register.getCodeButton.setText("获取验证码");
            register.getCodeButton.setClickable(true);
        }
        CustomToast.makeText(
                register.getApplicationContext(),
                jsonResponse.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSessionExpired() {
    }

    @Override
    public void onError(String message) {
        CustomToast.makeText(register.getApplicationContext(),
                message, Toast.LENGTH_SHORT).show();
        // An error also resets the button label and makes it clickable, so the user can ask for a
        // code again.
        register.getCodeButton.setText("获取验证码");
        register.getCodeButton.setClickable(true);
    }
}
