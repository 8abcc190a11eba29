/*
 * Accept-button handler for ConfirmDialog: it starts the animated dismiss and then forwards the
 * click to acceptListener if one is set.
 */
package com.fenbetix.widget;

import android.view.View;

class MessageDialogAcceptListener implements View.OnClickListener {
    final ConfirmDialog dialog;

    MessageDialogAcceptListener(ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
        if (this.dialog.acceptListener != null)
            this.dialog.acceptListener.onClick(view);
    }
}
