/*
 * Shows the common-problem list on the CommenProblem screen from the server reply, via a
 * ProblemAdapter built over parsed TextInfo entries. Success, session expiry and error each stop
 * the refresh spinner. Session expiry also shows a confirm dialog whose accept button goes through
 * ProblemReloginListener to Login.
 */
package com.fenbetix.activity.user;

import android.widget.Toast;

import com.fenbetix.adapter.ProblemAdapter;
import com.fenbetix.model.TextInfo;
import com.fenbetix.http.StatusCallback;
import com.fenbetix.http.response.StringResponse;
import com.fenbetix.widget.ConfirmDialog;
import com.fenbetix.widget.CustomToast;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

class ProblemListCallback implements StatusCallback {
    final CommenProblem problem;

    ProblemListCallback(CommenProblem problem) {
        this.problem = problem;
    }

    @Override
    public void onSuccess(Object response) {
        StringResponse stringResponse = new StringResponse(String.valueOf(response));
        // A non-zero status keeps the current adapter; only the spinner is stopped below.
        if (stringResponse.getStatus() == 0) {
            TextInfo problemParser = new TextInfo();
            // Starts empty, so unparsable JSON gives the adapter an empty list rather than null.
            List<TextInfo> messages = new ArrayList<>();
            try {
                messages = problemParser.parse(new JSONArray(stringResponse.getResult()));
            } catch
                    (JSONException e) {
                e.printStackTrace();
            }
            // A new adapter, built with the application context rather than the activity, replaces
            // the old one on each status-0 reply.
            problem.listView.setAdapter(new ProblemAdapter(problem.getApplicationContext(),
                    messages));
        }
        problem.refreshLayout.setRefreshing(false);
    }

    @Override
    public void onSessionExpired() {
        problem.refreshLayout.setRefreshing(false);
        ConfirmDialog dialog = new ConfirmDialog(problem, "系统提示",
                "登录信息异常，请重新登录");
        dialog.setAcceptListener(new ProblemReloginListener(this));
        dialog.show();
    }

    @Override
    public void onError(String message) {
        // A long toast here, whereas other screens show a short one.
        CustomToast.makeText(problem, message, Toast.LENGTH_LONG)
                .show();
        problem.refreshLayout.setRefreshing(false);
    }
}
