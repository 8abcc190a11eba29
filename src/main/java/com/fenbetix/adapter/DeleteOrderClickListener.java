/*
 * Delete button handler of an order history row. It sends the delete request at once, with no
 * confirmation step, and leaves the result to DeleteOrderCallback.
 */
package com.fenbetix.adapter;

import android.view.View;

import com.fenbetix.api.OrderService;
import com.fenbetix.model.ExpressageOrder;

/**
 * 删除订单点击事件
 */
class DeleteOrderClickListener implements android.view.View.OnClickListener {

	//订单适配器
	final OrderHistoryAdapter adapter;
	//订单对象
	private final ExpressageOrder order;

	DeleteOrderClickListener(OrderHistoryAdapter adapter, ExpressageOrder order) {
		this.adapter = adapter;
		this.order = order;
	}

	@Override
	public void onClick(View v) {
		// The id of the order bound to this row is sent as a string.
		new OrderService().deleteOrder(adapter.activity, String.valueOf(order.getId()), new DeleteOrderCallback(this));
	}

}
