/*
 * Button listener that closes the ConfirmDialog given to its constructor; the CommenProblem screen
 * is kept in a package-visible field, while onClick acts only on the dialog.
 */
package com.fenbetix.activity.user;

import android.view.View;

import com.fenbetix.widget.ConfirmDialog;

class CommonProblemDismissListener implements View.OnClickListener {
    final CommenProblem problem;
    private final ConfirmDialog dialog;

    CommonProblemDismissListener(CommenProblem problem, ConfirmDialog dialog) {
        this.problem = problem;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
