/*
 * Cancel-button handler for CodeInputDialog that only forwards the click to cancelListener when
 * one is set; it does not dismiss the dialog.
 */
package com.fenbetix.widget;

import android.view.View;

class EditDialogCancelListener implements View.OnClickListener {
    final CodeInputDialog dialog;
    EditDialogCancelListener(CodeInputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (this.dialog.cancelListener != null)
            this.dialog.cancelListener.onClick(view);
    }
}
