/*
 * Handles the self-send button, shown for statuses "1" and "9", by asking for confirmation in a
 * ConfirmDialog. Accepting runs SelfSendConfirmListener for this order. Cancelling closes the
 * dialog through DismissDialogListener, with no server call.
 */
package com.fenbetix.adapter;

import android.view.View;

import com.fenbetix.model.ExpressageOrder;
import com.fenbetix.widget.ConfirmDialog;

class SelfSendClickListener implements View.OnClickListener {
	
	final ExpressageAdapter adapter;
	private final ExpressageOrder order;
	
	SelfSendClickListener(ExpressageAdapter adapter, ExpressageOrder order) {
		this.adapter = adapter;
		this.order = order;
	}
	
	@Override
	public void onClick(View v) {
		ConfirmDialog dialog = new ConfirmDialog(adapter.activity, "系统提示", "选择‘自送’后，订单将显示在派单中，确定要自送么？");
		dialog.setAcceptListener(new SelfSendConfirmListener(this, this.order));
		dialog.setCancelListener(new DismissDialogListener(this, dialog));
		dialog.show();
	}
}
