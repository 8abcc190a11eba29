/*
 * Click listener for an order row: opens the phone dialer with the order's receiver number filled
 * in, started from the adapter's activity.
 */
package com.fenbetix.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.fenbetix.model.ExpressageOrder;

class DialReceiverListener implements View.OnClickListener {

	final ExpressageAdapter adapter;
	private final ExpressageOrder order;
	
	DialReceiverListener(ExpressageAdapter adapter, ExpressageOrder order) {
		this.adapter = adapter;
		this.order = order;
	}

	@Override
	public void onClick(View v) {
		// ACTION_DIAL only shows the number in the dialer, and the user still places the call, so
		// no call permission is needed.
		Uri uri = Uri.parse("tel:" + this.order.getReceiverPhone());
		Intent callIntent = new Intent(Intent.ACTION_DIAL, uri);
		callIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		this.adapter.activity.startActivity(callIntent);
	}
}
