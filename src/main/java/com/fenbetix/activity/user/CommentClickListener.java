/*
 * Click listener tied to a Comment screen, which it keeps in a package-visible field.
 */
package com.fenbetix.activity.user;

import android.view.View;

class CommentClickListener implements View.OnClickListener {
    final Comment comment;

    CommentClickListener(Comment comment) {
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
    }
}
