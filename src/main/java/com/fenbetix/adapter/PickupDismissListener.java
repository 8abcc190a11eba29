/*
 * Closes the pickup confirm dialog when cancel is tapped; no request is sent, so the order is left
 * as it was.
 */
package com.fenbetix.adapter;

import android.view.View;

import com.fenbetix.widget.ConfirmDialog;

class PickupDismissListener implements View.OnClickListener {
    final PickupClickListener parent;
    private final ConfirmDialog dialog;

    PickupDismissListener(PickupClickListener parent, ConfirmDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
