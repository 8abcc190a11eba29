/*
 * Cancel action of the self-send confirmation dialog: it closes the dialog and leaves the order
 * unchanged.
 */
package com.fenbetix.adapter;

import android.view.View;

import com.fenbetix.widget.ConfirmDialog;

class DismissDialogListener implements View.OnClickListener {

	final SelfSendClickListener parent;
	private final ConfirmDialog dialog;
	
	DismissDialogListener(SelfSendClickListener parent, ConfirmDialog dialog) {
		this.parent = parent;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
