/*
 * Confirm handler of the accept dialog; it sends the accept request for its order through
 * OrderService.
 */
package com.fenbetix.adapter;

import android.view.View;

import com.fenbetix.api.OrderService;
import com.fenbetix.model.ExpressageOrder;

/**
 * 确定接单
 */
class ConfirmAcceptClickListener implements android.view.View.OnClickListener {

	final AcceptOrderClickListener host;

	//订单对象
	private final ExpressageOrder order;

	ConfirmAcceptClickListener(AcceptOrderClickListener owner, ExpressageOrder order) {
		this.host = owner;
		this.order = order;
	}

	@Override
	public void onClick(View v) {
		// The order id is sent as a string, and the activity is reached through the accept
		// listener and its adapter.
		new OrderService().acceptOrder(host.host.activity, String.valueOf(order.getId()), new ConfirmAcceptCallback(this));
	}

}
