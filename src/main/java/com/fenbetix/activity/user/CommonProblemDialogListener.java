/*
 * Button listener that dismisses the ConfirmDialog passed in at construction; it also keeps the
 * CommenProblem screen in a package-visible field, but onClick acts only on the dialog.
 */
package com.fenbetix.activity.user;

import android.view.View;

import com.fenbetix.widget.ConfirmDialog;

class CommonProblemDialogListener implements View.OnClickListener {
    final CommenProblem problem;
    private final ConfirmDialog dialog;

    CommonProblemDialogListener(CommenProblem problem, ConfirmDialog dialog) {
        this.problem = problem;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
