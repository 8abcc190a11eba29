/*
 * Loads the region list for the Registe2 screen and shows it through a SearchableListAdapter,
 * whose items RegionItemClickListener reads when a row is picked. Only a status-0 reply changes
 * the screen; other statuses, session expiry and errors leave the list and adapter as they were.
 */
package com.fenbetix.activity.user;

import com.fenbetix.model.RegionParser;
import com.fenbetix.adapter.SearchableListAdapter;
import com.fenbetix.http.StatusCallback;
import com.fenbetix.http.response.StringResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

class RegionListCallback implements StatusCallback {
    final Registe2 registerDetail;

    RegionListCallback(Registe2 registerDetail) {
        this.registerDetail = registerDetail;
    }

    @Override
    public void onSuccess(Object response) {
        StringResponse stringResponse = new StringResponse(String.valueOf(response));
        if (stringResponse.getStatus() == 0) {
            RegionParser regionParser = new RegionParser();
            // Reset first, so a failed parse leaves an empty region list in the new adapter.
            registerDetail.regions = new ArrayList<>();
            try {
                JSONArray jsonArray = new JSONArray(stringResponse.getResult());
                registerDetail.regions = regionParser.parse(jsonArray);
            } catch
                    (JSONException e) {
                e.printStackTrace();
            }
            // A new adapter replaces any earlier one, so a repeated load shows only the latest
            // regions.
            registerDetail.adapter = new SearchableListAdapter(
                    registerDetail,
                    registerDetail.regions);
            registerDetail.listView.setAdapter(registerDetail.adapter);
        }
    }

    @Override
    public void onSessionExpired() {
    }

    @Override
    public void onError(String message) {
    }
}
