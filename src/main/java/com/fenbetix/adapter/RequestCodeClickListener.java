/*
 * Acts as the cancel button of the receive-code dialog. It asks the API to send a verification
 * code to the order's receiver phone, with 2 as the type argument, and RequestCodeCallback handles
 * the result.
 */
package com.fenbetix.adapter;

import android.view.View;

import com.fenbetix.model.ExpressageOrder;
import com.fenbetix.api.ApiServiceImpl;

class RequestCodeClickListener implements View.OnClickListener {

	final VerifyCodeClickListener parent;
	private final ExpressageOrder order;
	
	RequestCodeClickListener(VerifyCodeClickListener parent, ExpressageOrder order) {
		this.parent = parent;
		this.order = order;
	}
	
	@Override
	public void onClick(View v) {
		new ApiServiceImpl().requestVerifyCode(this.parent.adapter.activity, this.order.getReceiverPhone(), 2, new RequestCodeCallback(this));
	}
}
