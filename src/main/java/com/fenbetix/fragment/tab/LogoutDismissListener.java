/*
 * Only dismisses the ConfirmDialog it was built with; the Tab_me reference is kept but is not used
 * on click.
 */
package com.fenbetix.fragment.tab;

import android.view.View;

import com.fenbetix.widget.ConfirmDialog;

class LogoutDismissListener implements View.OnClickListener {
	final Tab_me parent;

	private final ConfirmDialog dialog;

	LogoutDismissListener(Tab_me parent, ConfirmDialog dialog) {
		this.parent = parent;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		this.dialog.dismiss();
	}
}
