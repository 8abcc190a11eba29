/*
 * Runnable that closes a ConfirmDialog immediately, skipping its hide animation, using the dialog
 * held by the given MessageDialogAnimationListener.
 */
package com.fenbetix.widget;

class MessageDialogDismissRunnable implements Runnable {
    final MessageDialogAnimationListener animationListener;

    MessageDialogDismissRunnable(MessageDialogAnimationListener animationListener) {
        this.animationListener = animationListener;
    }

    @Override
    public void run() {
        ConfirmDialog.dismissImmediately(this.animationListener.dialog);
    }
}
