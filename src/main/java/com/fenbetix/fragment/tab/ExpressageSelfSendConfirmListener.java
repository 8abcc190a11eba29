package com.fenbetix.fragment.tab;

import android.view.View;

import com.fenbetix.api.OrderService;

/**
 * Handles the self-send confirmation on a grabbed order: stops the countdown, then sends the order update
 * with "2", "1".
 */
class ExpressageSelfSendConfirmListener implements View.OnClickListener {

	/**
	 * The timer and the tab are both reached through the click listener that opened the dialog.
	 */
	final ExpressageSelfSendClickListener parent;

	ExpressageSelfSendConfirmListener(ExpressageSelfSendClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		// The timer is cancelled before the request so it cannot fire while this update is in
		// flight.
		this.parent.owner.cancel();
		// Reads the order at the owner's current position; that position must still index orders
		// when clicked.
		String orderId = String.valueOf(this.parent.owner.tabExpressage.orders.get(this.parent.owner.position).getId());
		// A new service is made for each confirm. Its result goes to ExpressageSelfSendCallback,
		// which posts the reload event.
		OrderService orderService = new OrderService();
		orderService.updateOrderStatus(this.parent.owner.tabExpressage.getActivity(), orderId, "2", "1", new ExpressageSelfSendCallback(this));
	}
}
