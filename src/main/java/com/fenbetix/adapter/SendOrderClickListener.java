/*
 * Send button handler of an order row; it asks OrderService to update the order's status and
 * passes the outcome to SendOrderCallback.
 */
package com.fenbetix.adapter;

import android.view.View;

import com.fenbetix.api.OrderService;
import com.fenbetix.model.ExpressageOrder;

/**
 * 发单按钮点击事件
 */
class SendOrderClickListener implements android.view.View.OnClickListener {
	
	final ExpressageAdapter host;
	//订单对象
	private final ExpressageOrder order;
	
	SendOrderClickListener(ExpressageAdapter host, ExpressageOrder order) {
		this.host = host;
		this.order = order;
	}

	@Override
	public void onClick(View v) {
		// The order id is sent as a string along with the fixed arguments "2" and "0".
		new OrderService().updateOrderStatus(host.activity, String.valueOf(order.getId()), "2", "0", new SendOrderCallback(this));
	}

}
