/*
 * Click listener created for a Comment screen, storing that screen in a package-visible field for
 * its handler.
 */
package com.fenbetix.activity.user;

import android.view.View;

class CommentEmptyClickListener implements View.OnClickListener {
    final Comment comment;

    CommentEmptyClickListener(Comment comment) {
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
    }
}
