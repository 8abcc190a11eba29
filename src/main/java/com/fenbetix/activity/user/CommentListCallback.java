/*
 * Turns the server reply for the comment list into a CommentAdapter on the Comment screen's list
 * view. Success, an expired session and an error each stop the pull-to-refresh spinner, so every
 * outcome ends with it stopped. An expired session shows a confirm dialog whose accept button goes
 * through CommentReloginListener to Login.
 */
package com.fenbetix.activity.user;

import android.widget.Toast;

import com.fenbetix.model.CommentParser;
import com.fenbetix.adapter.CommentAdapter;
import com.fenbetix.http.StatusCallback;
import com.fenbetix.http.response.StringResponse;
import com.fenbetix.widget.ConfirmDialog;
import com.fenbetix.widget.CustomToast;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

class CommentListCallback implements StatusCallback {
    final Comment comment;

    CommentListCallback(Comment comment) {
        this.comment = comment;
    }

    @Override
    public void onSuccess(Object response) {
        StringResponse stringResponse = new StringResponse(String.valueOf(response));
        // A non-zero status leaves the current adapter in place, and only the spinner is stopped
        // below.
        if (stringResponse.getStatus() == 0) {
            CommentParser commentParser = new CommentParser();
            // Starts empty, so a JSON parse failure still hands the adapter an empty list rather
            // than null.
            List<CommentParser> comments = new ArrayList<>();
            try {
                comments = commentParser.parse(new JSONArray(stringResponse.getResult()));
            } catch
                    (JSONException e) {
                e.printStackTrace();
            }
            comment.listView.setAdapter(new CommentAdapter(comment.getApplicationContext(),
                    comments));
        }
        comment.refreshLayout.setRefreshing(false);
    }

    @Override
    public void onSessionExpired() {
        // Stops the spinner first so it does not keep running behind the dialog.
        comment.refreshLayout.setRefreshing(false);
        ConfirmDialog dialog = new ConfirmDialog(comment, "系统提示",
                "登录信息异常，请重新登录");
        dialog.setAcceptListener(new CommentReloginListener(this));
        dialog.show();
    }

    @Override
    public void onError(String message) {
        CustomToast.makeText(comment, message, Toast.LENGTH_LONG)
                .show();
        comment.refreshLayout.setRefreshing(false);
    }
}
