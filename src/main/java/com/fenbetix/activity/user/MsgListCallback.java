/*
 * Loads the message list for the MsgCenter screen, storing the parsed messages and a
 * MessageAdapter on that screen and stopping its refresh spinner on every outcome. An expired
 * session first stops the spinner and then shows a dialog whose accept button leads through
 * MsgReloginListener to Login.
 */
package com.fenbetix.activity.user;

import android.widget.Toast;

import com.fenbetix.model.TextInfo;
import com.fenbetix.adapter.MessageAdapter;
import com.fenbetix.http.StatusCallback;
import com.fenbetix.http.response.StringResponse;
import com.fenbetix.widget.ConfirmDialog;
import com.fenbetix.widget.CustomToast;

import org.json.JSONArray;
import org.json.JSONException;

class MsgListCallback implements StatusCallback {
    final MsgCenter center;

    MsgListCallback(MsgCenter center) {
        this.center = center;
    }

    @Override
    public void onSuccess(Object response) {
        StringResponse stringResponse = new StringResponse(String.valueOf(response));
        // Only status 0 replaces center.messages; otherwise the adapter below is rebuilt over the
        // messages already held.
        if (stringResponse.getStatus() == 0) {
            TextInfo messageParser = new TextInfo();
            try {
                JSONArray jsonArray = new JSONArray(stringResponse.getResult());
                // If the array fails to parse, center.messages keeps its previous contents and the
                // notify below is skipped.
                center.messages = messageParser.parse(jsonArray);
                center.adapter.notifyDataSetChanged();
            } catch
                    (JSONException e) {
                e.printStackTrace();
            }
        }
        // Built on every call, whatever the status, so the list always shows the current
        // center.messages.
        center.adapter = new MessageAdapter(center,
                center.messages);
        center.listView.setAdapter(center.adapter);
        center.refreshLayout.setRefreshing(false);
    }

    @Override
    public void onSessionExpired() {
        center.refreshLayout.setRefreshing(false);
        ConfirmDialog dialog = new ConfirmDialog(center, "系统提示",
                "登录信息异常，请重新登录");
        dialog.setAcceptListener(new MsgReloginListener(this));
        dialog.show();
    }

    @Override
    public void onError(String message) {
        CustomToast.makeText(center, message, Toast.LENGTH_LONG).show();
        center.refreshLayout.setRefreshing(false);
    }
}
