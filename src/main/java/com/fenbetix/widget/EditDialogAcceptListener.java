/*
 * Accept-button handler for CodeInputDialog: it starts the animated dismiss, copies the field's
 * text into lastInput, then forwards the click to acceptListener when set.
 */
package com.fenbetix.widget;

import android.view.View;

class EditDialogAcceptListener implements View.OnClickListener {
    final CodeInputDialog dialog;

    EditDialogAcceptListener(CodeInputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
        this.dialog.lastInput = this.dialog.inputField.getText().toString();
        if (this.dialog.acceptListener != null)
            this.dialog.acceptListener.onClick(view);
    }
}
