/*
 * Backdrop touch handler for ConfirmDialog that starts the animated dismiss when a touch falls
 * outside the content view's bounds, always returning false so the event is not consumed.
 */
package com.fenbetix.widget;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

class MessageDialogTouchListener implements View.OnTouchListener {
    final ConfirmDialog dialog;

    MessageDialogTouchListener(ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouch(View view, MotionEvent event) {
        // The comparisons are strict, so an edge counts as inside: with top 100 and bottom 500, y
        // 501 dismisses while y 500 does not.
        if ((event.getX() < this.dialog.contentView.getLeft()) || (event.getX() > this.dialog.contentView.getRight()) || (event.getY() > this.dialog.contentView.getBottom()) || (event.getY() < this.dialog.contentView.getTop()))
            this.dialog.dismiss();
        return false;
    }
}
