/*
 * Handles the cancel button of the update dialog. It posts an OnCancelUpdate event on the default
 * EventBus first, so subscribers hear about the cancel, and then dismisses the dialog it was built
 * with.
 */
package com.fenbetix.util;

import android.view.View;

import com.fenbetix.eventbus.OnCancelUpdate;
import com.fenbetix.widget.ConfirmDialog;

import de.greenrobot.event.EventBus;

class CancelClickListener implements View.OnClickListener {
	final UpdateManager updateManager;
	private final ConfirmDialog dialog;

	CancelClickListener(UpdateManager updateManager, ConfirmDialog dialog) {
		this.updateManager = updateManager;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		EventBus.getDefault().post(new OnCancelUpdate());
		dialog.dismiss();
	}
}
