package com.fenbetix.activity.user;

import android.view.View;

import com.fenbetix.widget.ConfirmDialog;

/**
 * Button listener that dismisses the ConfirmDialog given at construction; it also keeps the
 * MsgCenter screen in a package-visible field, while onClick acts only on the dialog.
 */
class MsgCenterDismissListener implements View.OnClickListener {
    final MsgCenter center;
    private final ConfirmDialog dialog;

    MsgCenterDismissListener(MsgCenter center, ConfirmDialog dialog) {
        this.center = center;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
