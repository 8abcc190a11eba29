package com.fenbetix.widget;

import android.view.animation.Animation;

/**
 * When CodeInputDialog's hide animation ends, closes the dialog for real (posted, not from inside
 * the animation callback).
 */
class EditDialogAnimationListener implements Animation.AnimationListener {
    final CodeInputDialog dialog;

    EditDialogAnimationListener(CodeInputDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Only the end of the animation matters here.
     */
    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Posting lets the animation callback return before the dialog and its views are torn
        // down.
        this.dialog.contentView.post(new EditDialogDismissRunnable(this));
    }
}
