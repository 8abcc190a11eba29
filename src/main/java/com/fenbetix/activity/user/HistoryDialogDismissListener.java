/*
 * Button listener that dismisses the ConfirmDialog given at construction; it also holds the
 * HistoryRecord screen in a package-visible field, but onClick acts only on the dialog.
 */
package com.fenbetix.activity.user;

import android.view.View;

import com.fenbetix.widget.ConfirmDialog;

class HistoryDialogDismissListener implements View.OnClickListener {
    final HistoryRecord history;
    private final ConfirmDialog dialog;

    HistoryDialogDismissListener(HistoryRecord history, ConfirmDialog dialog) {
        this.history = history;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
