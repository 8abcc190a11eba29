/*
 * Handles the order list response. A status of 0 replaces the fragment's orders with the parsed
 * JSON array, and every outcome ends by installing a new adapter over whatever list is current and
 * stopping the refresh spinner. The empty-order text is shown when that list is null or empty. A
 * network error resets to an empty list unless the app is in the background, and an expired
 * session offers a login dialog.
 */
package com.fenbetix.fragment.tab;

import android.view.View;

import com.fenbetix.model.ExpressageOrder;
import com.fenbetix.adapter.ExpressageAdapter;
import com.fenbetix.http.StatusCallback;
import com.fenbetix.http.response.StringResponse;
import com.fenbetix.util.CommonUtils;
import com.fenbetix.widget.ConfirmDialog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

class ExpressageListCallback implements StatusCallback {
    final Tab_expressage owner;

    ExpressageListCallback(Tab_expressage owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object response) {
        StringResponse resp = new StringResponse(String.valueOf(response));
        // With any other status the previous orders are kept and redrawn.
        if (resp.getStatus() == 0) {
            ExpressageOrder order = new ExpressageOrder();
            // Set before parsing so that a malformed array leaves an empty list rather than the
            // previous one.
            owner.orders = new ArrayList<>();
            try {
                JSONArray jsonArray = new JSONArray(resp.getResult());
                owner.orders = order.parse(jsonArray);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (owner.orders != null && owner.orders.size() != 0) {
            owner.noOrderText.setVisibility(View.GONE);
            owner.adapter = new ExpressageAdapter(owner.getActivity(), owner.orders, owner.slotStates);
            owner.listView.setAdapter(owner.adapter);
            owner.refreshLayout.setRefreshing(false);
        } else {
            owner.noOrderText.setVisibility(View.VISIBLE);
            owner.adapter = new ExpressageAdapter(owner.getActivity(), owner.orders, owner.slotStates);
            owner.listView.setAdapter(owner.adapter);
            owner.refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onError(String errorMessage) {
        // In the background the list, the adapter and the spinner are all left untouched.
        if (!CommonUtils.isAppInBackground(owner.getActivity())) {
            owner.orders = new ArrayList<>();
            owner.adapter = new ExpressageAdapter(owner.getActivity(), owner.orders, owner.slotStates);
            owner.listView.setAdapter(owner.adapter);
            owner.noOrderText.setVisibility(View.VISIBLE);
            owner.refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onSessionExpired() {
        owner.refreshLayout.setRefreshing(false);
        ConfirmDialog dialog = new ConfirmDialog(owner.getActivity(), "系统提示", "登录信息异常，请重新登录");
        // Accepting goes to the login screen; cancelling only closes the dialog.
        dialog.setAcceptListener(new ExpressageListLoginListener(this));
        dialog.setCancelListener(new ExpressageListDismissListener(this, dialog));
        dialog.show();
    }
}
