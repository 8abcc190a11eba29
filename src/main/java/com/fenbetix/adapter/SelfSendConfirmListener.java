/*
 * Accept action of the self-send dialog. It sends a status "2" update for the order with "1" as
 * the last argument, where getView's countdown path passes "0", and SelfSendCallback handles the
 * reply.
 */
package com.fenbetix.adapter;

import android.view.View;

import com.fenbetix.model.ExpressageOrder;
import com.fenbetix.api.OrderService;

class SelfSendConfirmListener implements View.OnClickListener {
	
	final SelfSendClickListener parent;
	private final ExpressageOrder order;
	
	SelfSendConfirmListener(SelfSendClickListener parent, ExpressageOrder order) {
		this.parent = parent;
		this.order = order;
	}
	
	@Override
	public void onClick(View v) {
		new OrderService().updateOrderStatus(this.parent.adapter.activity, String.valueOf(this.order.getId()), "2", "1", new SelfSendCallback(this));
	}
}
