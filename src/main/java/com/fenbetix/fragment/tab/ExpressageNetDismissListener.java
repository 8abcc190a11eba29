/*
 * Closes the network prompt raised when a pull-to-refresh starts offline; the spinner has already
 * been stopped, so nothing reloads.
 */
package com.fenbetix.fragment.tab;

import android.view.View;

import com.fenbetix.widget.ConfirmDialog;

class ExpressageNetDismissListener implements View.OnClickListener {

    private final ConfirmDialog dialog;
    final Tab_expressage owner;

    ExpressageNetDismissListener(Tab_expressage owner, ConfirmDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
