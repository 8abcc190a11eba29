/*
 * Dismisses the ConfirmDialog it was built with when clicked; the self-send click listener it
 * holds is stored but not read here.
 */
package com.fenbetix.fragment.tab;

import android.view.View;

import com.fenbetix.widget.ConfirmDialog;

class DismissDialogListener implements View.OnClickListener {
	final ExpressageSelfSendClickListener parent;

	private final ConfirmDialog dialog;

	DismissDialogListener(ExpressageSelfSendClickListener parent,
			ConfirmDialog dialog) {
		this.parent = parent;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		this.dialog.dismiss();
	}
}
