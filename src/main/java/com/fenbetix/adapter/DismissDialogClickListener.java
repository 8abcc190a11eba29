/*
 * Cancel handler of the accept-order dialog. It only closes the dialog it was given and sends no
 * request.
 */
package com.fenbetix.adapter;

import android.view.View;

import com.fenbetix.widget.ConfirmDialog;

/**
 * 关闭对话框
 */
class DismissDialogClickListener implements android.view.View.OnClickListener {

	final AcceptOrderClickListener owner;
	//关闭的对话框
	private final ConfirmDialog dialog;

	DismissDialogClickListener(AcceptOrderClickListener acceptOrderClickListener, ConfirmDialog dialog) {
		this.owner = acceptOrderClickListener;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// Dismissing leaves the order unchanged, and nothing is posted.
		dialog.dismiss();
	}

}
