/*
 * Completes a login: the token, status and id from the reply, plus the phone typed on the Login
 * screen, are stored in userPrefs, mirrored into FenbetixApp's static fields, used for push
 * registration, and then TabMain replaces Login. The order matters, since push registration reads
 * FenbetixApp.token, which is set only after the prefs commit.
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

class LoginSuccessCallback implements StatusCallback {
    final Login login;

    LoginSuccessCallback(Login login) {
        this.login = login;
    }

    @Override
    public void onSuccess(Object response) {
        JsonResponse jsonResponse = new JsonResponse(String.valueOf(response));
        // All four puts share one editor, so a key missing from the result throws before commit
        // and none of them is saved.
        SharedPreferences.Editor editor = login.userPrefs.edit();
        try {
            editor.putString("TOKEN", jsonResponse.getResult()
                    .getString("token"));
            editor.putString("STATUS", jsonResponse.getResult().getString(
                    "status"));
            // The phone comes from the Login screen's field, not from the reply.
            editor.putString("USERPHONE",
                    login.phone);
            editor.putString("ID", jsonResponse.getResult().getString("id"));
            // commit returns once the values are written, so the reads below see them.
            editor.commit();

            // Values are read back from userPrefs so FenbetixApp matches what was stored.
            FenbetixApp.token = login.userPrefs
                    .getString("TOKEN", "");
            FenbetixApp.status = login.userPrefs.getString(
                    "STATUS", "");
            FenbetixApp.userPhone = login.userPrefs
                    .getString("USERPHONE", "");
            FenbetixApp.userId = login.userPrefs.getString("ID",
                    "");
        } catch
                (JSONException e) {
            e.printStackTrace();
        }
        //register push
        XGPushManager.registerPush(login.getApplicationContext(),
                "*");
        // Uses FenbetixApp.token, which keeps its old value if parsing failed above.
        XGPushManager.registerPush(login.getApplicationContext(),
                FenbetixApp.token);
        // Runs whether or not parsing succeeded, so the user reaches TabMain even when nothing was
        // stored.
        login.startActivity(new Intent(login,
                TabMain.class));
        // Finishing Login keeps it off the back stack.
        login.finish();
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
