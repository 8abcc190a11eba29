/*
 * Closes the no-network prompt shown when the order tab is first created; clicking cancel only
 * dismisses the dialog it was built with.
 */
package com.fenbetix.fragment.tab;

import android.view.View;

import com.fenbetix.widget.ConfirmDialog;

class ExpressageDialogDismissListener implements View.OnClickListener {

    private final ConfirmDialog dialog;
    final Tab_expressage owner;

    ExpressageDialogDismissListener(Tab_expressage owner, ConfirmDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
