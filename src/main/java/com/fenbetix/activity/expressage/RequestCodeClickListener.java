package com.fenbetix.activity.expressage;

import android.view.View;
import android.view.View.OnClickListener;

import com.fenbetix.api.ApiServiceImpl;

/**
 * Requests a verify code for the order's receiver phone with type 2. The server's message is shown as a
 * toast.
 */
class RequestCodeClickListener implements OnClickListener{
	final ExpressageDetail detail;
	RequestCodeClickListener(ExpressageDetail detail){
		this.detail = detail;
	}
	  @Override
		public void onClick(View v) {
			// detail.order must be non-null when clicked. The phone is read at click time, not
			// when the listener is built.
			new ApiServiceImpl().requestVerifyCode(detail, detail.order.getReceiverPhone(), 2, new RequestCodeCallback(this));
		}
}
