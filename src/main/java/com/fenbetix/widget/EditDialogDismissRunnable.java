/*
 * Runnable that closes a CodeInputDialog at once, skipping its hide animation, using the dialog
 * held by the given EditDialogAnimationListener.
 */
package com.fenbetix.widget;

class EditDialogDismissRunnable implements Runnable {
    final EditDialogAnimationListener animationListener;

    EditDialogDismissRunnable(EditDialogAnimationListener animationListener) {
        this.animationListener = animationListener;
    }

    @Override
    public void run() {
        CodeInputDialog.dismissImmediately(this.animationListener.dialog);
    }
}
