package com.fenbetix.activity.expressage;

import android.view.View;
import android.view.View.OnClickListener;

import com.fenbetix.contract.OrderService;
import com.fenbetix.widget.CodeInputDialog;

/**
 * Runs the given OrderService for the current order by id and the code typed into the CodeInputDialog.
 * The result is handled by ActionCallback.
 */
class ActionClickListener implements OnClickListener{
	final ExpressageDetail detail;
	
	private final OrderService actionRequest;
	
	ActionClickListener(ExpressageDetail detail, OrderService actionRequest){
		this.detail = detail;
		this.actionRequest = actionRequest;
	}
	  @Override
		public void onClick(View v) {
		  // The order id is sent as a string. detail.order must be set before the click.
		  actionRequest.signOrder(detail, String.valueOf(detail.order.getId()), CodeInputDialog.lastInput, new ActionCallback(this));
		}
}
