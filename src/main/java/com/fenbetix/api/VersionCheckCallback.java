/*
 * Handles the version reply. It first hands the raw response to the caller, then reads verno and
 * updateFileUrl from the result and passes them to a new UpdateManager stored on the owner.
 */
package com.fenbetix.api;

import android.app.Activity;
import android.widget.Toast;

import com.fenbetix.http.ResultCallback;
import com.fenbetix.http.response.JsonResponse;
import com.fenbetix.util.UpdateManager;
import com.fenbetix.widget.CustomToast;

import org.json.JSONException;

class VersionCheckCallback implements ResultCallback {
    final ApiServiceImpl owner;
    private final ResultCallback callback;
    private final Activity activity;

    VersionCheckCallback(ApiServiceImpl owner, ResultCallback callback, Activity activity) {
        this.owner = owner;
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public void onFailure() {
        // A transport failure is passed straight on to the caller.
        callback.onFailure();
    }

    @Override
    public void onProgress(int progress) {
    }

    @Override
    public void onSuccess(Object response) {
        if (!String.valueOf(response).equals("")) {
            // The caller hears of success before parsing, so it gets the response even if parsing
            // fails later.
            callback.onSuccess(response);
            JsonResponse res = new JsonResponse(String.valueOf(response));

            // A new manager is built for each successful reply and replaces any earlier one on the
            // owner.
            owner.updateManager = new UpdateManager(activity);
            try {
                String version = res.getResult().getString("verno");
                String apkUrl = res.getResult().getString("updateFileUrl");
                owner.updateManager.checkUpdate(version, apkUrl);

            } catch (JSONException e) {
                e.printStackTrace();
                // If result lacks verno or updateFileUrl, a short parse-error toast is shown
                // instead of checking for an update.
                CustomToast.makeText(activity, "解析异常", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
