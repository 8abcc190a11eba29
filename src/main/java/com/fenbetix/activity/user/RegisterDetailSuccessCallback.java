/*
 * Finishes the Registe2 step of registration: the token, status and id from the reply, plus the
 * screen's phone, are saved to userPrefs, copied into FenbetixApp and used for push registration
 * before TabMain replaces the screen. The server message is shown as a toast before the switch.
 * Session expiry has no handling here, and errors only show a toast.
 */
package com.fenbetix.activity.user;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.fenbetix.TabMain;
import com.fenbetix.app.FenbetixApp;
import com.fenbetix.http.StatusCallback;
import com.fenbetix.http.response.JsonResponse;
import com.fenbetix.widget.CustomToast;
import com.tencent.android.tpush.XGPushManager;

import org.json.JSONException;

class RegisterDetailSuccessCallback implements StatusCallback {
    final Registe2 registerDetail;

    RegisterDetailSuccessCallback(Registe2 registerDetail) {
        this.registerDetail = registerDetail;
    }

    @Override
    public void onSuccess(Object response) {
        // Same flow as registration: persist to registerDetail.userPrefs, then mirror into
        // FenbetixApp.
        JsonResponse jsonResponse = new JsonResponse(String.valueOf(response));
        // One editor holds all four values, so if any key is missing from the result the exception
        // skips commit and nothing is saved.
        SharedPreferences.Editor editor = registerDetail.userPrefs.edit();
        try {
            editor.putString("TOKEN", jsonResponse.getResult()
                    .getString("token"));
            editor.putString("STATUS", jsonResponse.getResult().getString(
                    "status"));
            editor.putString("USERPHONE",
                    registerDetail.phone);
            editor.putString("ID", jsonResponse.getResult().getString("id"));
            editor.commit();

            // These reads sit inside the try, so a parse failure leaves every FenbetixApp field
            // unchanged.
            FenbetixApp.token = registerDetail.userPrefs
                    .getString("TOKEN", "");
            FenbetixApp.status = registerDetail.userPrefs.getString(
                    "STATUS", "");
            FenbetixApp.userPhone = registerDetail.userPrefs
                    .getString("USERPHONE", "");
            FenbetixApp.userId = registerDetail.userPrefs.getString("ID",
                    "");
        } catch
                (JSONException e) {
            e.printStackTrace();
        }
        //register push
        XGPushManager.registerPush(registerDetail.getApplicationContext(),
                "*");
        // Uses whatever token FenbetixApp holds, which is stale if the parse above failed.
        XGPushManager.registerPush(registerDetail.getApplicationContext(),
                FenbetixApp.token);
        // Shown even when parsing failed, using the message carried by the reply.
        CustomToast.makeText(
                registerDetail.getApplicationContext(),
                jsonResponse.getMessage(), Toast.LENGTH_SHORT).show();
        // TabMain opens for every reply that reaches onSuccess, whether or not the user fields
        // were stored.
        registerDetail.startActivity(new Intent(registerDetail,
                TabMain.class));
        // Finishing Registe2 keeps it off the back stack.
        registerDetail.finish();
    }

    @Override
    public void onSessionExpired() {
    }

    @Override
    public void onError(String message) {
        CustomToast.makeText(registerDetail.getApplicationContext(),
                message, Toast.LENGTH_SHORT).show();
    }
}
