package com.fenbetix.adapter;

import android.view.View;

import com.fenbetix.model.ExpressageOrder;
import com.fenbetix.api.OrderService;
import com.fenbetix.widget.CodeInputDialog;

/**
 * Sends the code the user typed, read from the static CodeInputDialog.lastInput, together with the
 * order id.
 */
class VerifyCodeSubmitListener implements View.OnClickListener {
	
	final VerifyCodeClickListener parent;
	private final ExpressageOrder order;
	
	VerifyCodeSubmitListener(VerifyCodeClickListener parent, ExpressageOrder order) {
		this.parent = parent;
		this.order = order;
	}
	
	@Override
	public void onClick(View v) {
		// The code is read from a static field, so it always holds the text of the most recent
		// dialog.
		new OrderService().signOrder(this.parent.adapter.activity, String.valueOf(this.order.getId()), CodeInputDialog.lastInput, new VerifyCallback(this));
	}
}
