/*
 * Closes the expired-session dialog raised after a barcode upload when the user cancels it; no
 * reload is triggered from this path.
 */
package com.fenbetix.fragment.tab;

import android.view.View;

import com.fenbetix.widget.ConfirmDialog;

class ExpressageScanDismissListener implements View.OnClickListener {

    private final ConfirmDialog dialog;
    final ExpressageScanCallback owner;

    ExpressageScanDismissListener(ExpressageScanCallback owner, ConfirmDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
