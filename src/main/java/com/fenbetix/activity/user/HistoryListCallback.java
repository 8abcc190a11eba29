/*
 * Fills the HistoryRecord screen's list from the server's order-history reply, storing both the
 * parsed records and the OrderHistoryAdapter on that screen. onSuccess reads the result without
 * checking the status, so every reply builds a fresh adapter. Each path ends by stopping the
 * refresh spinner, and an expired session routes through HistoryReloginListener to Login.
 */
package com.fenbetix.activity.user;

import android.widget.Toast;

import com.fenbetix.model.ExpressageOrder;
import com.fenbetix.adapter.OrderHistoryAdapter;
import com.fenbetix.http.StatusCallback;
import com.fenbetix.http.response.StringResponse;
import com.fenbetix.widget.ConfirmDialog;
import com.fenbetix.widget.CustomToast;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

class HistoryListCallback implements StatusCallback {
    final HistoryRecord history;

    HistoryListCallback(HistoryRecord history) {
        this.history = history;
    }

    @Override
    public void onSuccess(Object response) {
        StringResponse stringResponse = new StringResponse(String.valueOf(response));
        ExpressageOrder expressageOrder = new ExpressageOrder();
        // Reset to an empty list first, so a result that is not a JSON array ends with an empty
        // list shown.
        history.records = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(stringResponse.getResult());
            history.records = expressageOrder.parse(jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A new adapter replaces the old one on every reply rather than refreshing the existing
        // one.
        history.adapter = new OrderHistoryAdapter(history,
                history.records);
        history.listView.setAdapter(history.adapter);
        history.refreshLayout.setRefreshing(false);
    }

    @Override
    public void onSessionExpired() {
        history.refreshLayout.setRefreshing(false);
        ConfirmDialog dialog = new ConfirmDialog(history, "系统提示",
                "登录信息异常，请重新登录");
        dialog.setAcceptListener(new HistoryReloginListener(this));
        dialog.show();
    }

    @Override
    public void onError(String message) {
        CustomToast.makeText(history, message, Toast.LENGTH_LONG).show();
        history.refreshLayout.setRefreshing(false);
    }
}
