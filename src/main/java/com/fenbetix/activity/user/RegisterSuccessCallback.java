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

class RegisterSuccessCallback implements StatusCallback {
    final Registe1 register;

    RegisterSuccessCallback(Registe1 register) {
        this.register = register;
    }

    @Override
    public void onSuccess(Object response) {
        // The user fields are written to userPrefs first and then read back into FenbetixApp, so
        // the stored copy and the in-memory copy always match after a successful parse.
        JsonResponse jsonResponse = new JsonResponse(String.valueOf(response));
        SharedPreferences.Editor editor = register.userPrefs.edit();
        try {
            editor.putString("TOKEN", jsonResponse.getResult()
                    .getString("token"));
            editor.putString("STATUS", jsonResponse.getResult().getString(
                    "status"));
            editor.putString("USERPHONE",
                    register.phone);
            editor.putString("ID", jsonResponse.getResult().getString("id"));
            editor.commit();

            // Read back from prefs rather than from the response; if parsing threw above, these
            // lines are skipped and FenbetixApp keeps its previous values.
            FenbetixApp.token = register.userPrefs
                    .getString("TOKEN", "");
            FenbetixApp.status = register.userPrefs.getString(
                    "STATUS", "");
            FenbetixApp.userPhone = register.userPrefs
                    .getString("USERPHONE", "");
            FenbetixApp.userId = register.userPrefs.getString("ID",
                    "");
        } catch
                (JSONException e) {
            e.printStackTrace();
        }
        //register push
        XGPushManager.registerPush(register.getApplicationContext(),
                "*");
        // Runs even when parsing failed, in which case FenbetixApp.token is whatever it held
        // before this call.
        XGPushManager.registerPush(register.getApplicationContext(),
                FenbetixApp.token);
        CustomToast.makeText(
                register.getApplicationContext(),
                jsonResponse.getMessage(), Toast.LENGTH_SHORT).show();
        // Navigation happens regardless of a JSON failure, so the user reaches TabMain even
        // without a stored token.
        register.startActivity(new Intent(register,
                TabMain.class));
        register.finish();
    }

    @Override
    public void onSessionExpired() {
    }

    @Override
    public void onError(String message) {
        CustomToast.makeText(register.getApplicationContext(),
                message, Toast.LENGTH_SHORT).show();
    }
}
