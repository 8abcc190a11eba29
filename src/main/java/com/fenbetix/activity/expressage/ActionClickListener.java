package com.fenbetix.activity.expressage;

import android.view.View;
import android.view.View.OnClickListener;

import com.fenbetix.request.OrderRequest;

/**
 * Runs the given OrderRequest for the current order by id and order number. The result is handled
 * by ActionCallback.
 */
class ActionClickListener implements OnClickListener{
	final ExpressageDetail detail;
	
	private final OrderRequest actionRequest;
	
	ActionClickListener(ExpressageDetail detail, OrderRequest actionRequest){
		this.detail = detail;
		this.actionRequest = actionRequest;
	}
	  @Override
		public void onClick(View v) {
		  // The order id is sent as a string. detail.order must be set before the click.
		  actionRequest.searchOrders(detail, String.valueOf(detail.order.getId()), detail.order.getOrderNo(), new ActionCallback(this));
		}
}
