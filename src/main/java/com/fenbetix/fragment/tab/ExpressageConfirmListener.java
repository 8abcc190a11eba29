package com.fenbetix.fragment.tab;

import android.view.View;

import com.fenbetix.api.OrderService;

/**
 * Handles the confirm click on a countdown item; the same request as self-send, but the last argument
 * is "0".
 */
class ExpressageConfirmListener implements View.OnClickListener {
	final Tab_expressage.GrabCountDownTimer parent;

	ExpressageConfirmListener(Tab_expressage.GrabCountDownTimer parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		// 中断计时器
		this.parent.cancel();
		// Uses the timer's own position, not the adapter owner's, to pick the order.
		int position = this.parent.position;
		String orderId = String.valueOf(this.parent.tabExpressage.orders.get(position).getId());
		OrderService orderService = new OrderService();
		orderService.updateOrderStatus(this.parent.tabExpressage.getActivity(), orderId, "2", "0", new ExpressageConfirmCallback(this));
	}
}
