/*
 * Accept action of the comment screen's session-expired dialog: it reaches the Comment activity
 * through the callback's field, opens Login and finishes that activity so back navigation does not
 * return to it.
 */
package com.fenbetix.activity.user;

import android.content.Intent;
import android.view.View;

class CommentReloginListener implements View.OnClickListener {
    final CommentListCallback listener;

    CommentReloginListener(CommentListCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        listener.comment.startActivity(new Intent(listener.comment, Login.class));
        listener.comment.finish();
    }
}
