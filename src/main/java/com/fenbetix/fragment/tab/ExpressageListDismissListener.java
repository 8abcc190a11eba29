/*
 * Closes the expired-session dialog raised by the order list callback when the user cancels it;
 * the list and the spinner stay as they are.
 */
package com.fenbetix.fragment.tab;

import android.view.View;

import com.fenbetix.widget.ConfirmDialog;

class ExpressageListDismissListener implements View.OnClickListener {

    private final ConfirmDialog dialog;
    final ExpressageListCallback owner;

    ExpressageListDismissListener(ExpressageListCallback owner, ConfirmDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
