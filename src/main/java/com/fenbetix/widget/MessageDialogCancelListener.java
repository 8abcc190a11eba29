/*
 * Cancel-button handler for ConfirmDialog: it starts the animated dismiss and then forwards the
 * click to cancelListener if one is set.
 */
package com.fenbetix.widget;

import android.view.View;

class MessageDialogCancelListener implements View.OnClickListener {
    final ConfirmDialog dialog;

    MessageDialogCancelListener(ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
        if (this.dialog.cancelListener != null)
            this.dialog.cancelListener.onClick(view);
    }
}
