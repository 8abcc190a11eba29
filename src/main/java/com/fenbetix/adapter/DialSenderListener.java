/*
 * Dials the order's sender when the dial icon of a status "0" row is tapped. A type-1
 * "1:phone:timestamp" entry is appended to the "phoneTime" log in the "count" preferences, the
 * order is recorded as opened through markOrderOpened, and then the dialer opens.
 */
package com.fenbetix.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

import com.fenbetix.model.ExpressageOrder;
import com.fenbetix.util.DateUtils;

class DialSenderListener implements View.OnClickListener {

	final ExpressageAdapter adapter;
	private final ExpressageOrder order;
	
	DialSenderListener(ExpressageAdapter adapter, ExpressageOrder order) {
		this.adapter = adapter;
		this.order = order;
	}

	@Override
	public void onClick(View v) {
		Uri uri = Uri.parse("tel:" + this.order.getSenderPhone());
		Intent callIntent = new Intent(Intent.ACTION_DIAL, uri);
		SharedPreferences preferences = this.adapter.activity.getSharedPreferences("count", Context.MODE_PRIVATE);
		String oldTimes = preferences.getString("phoneTime", "");
		SharedPreferences.Editor edit = preferences.edit();
		String times = "";
		if (oldTimes.trim().length() == 0) {
			// With no prior log the value is just this entry, e.g. "1:456:t1". With a prior log,
			// e.g. "3:123:t0", it becomes "3:123:t0;1:456:t1".
			times = "1:" + this.order.getSenderPhone() + ":" + DateUtils.getCurrentTimestamp();
		} else if (oldTimes.trim().length() > 0) {
			times += oldTimes + ";1:" + this.order.getSenderPhone()+ ":" + DateUtils.getCurrentTimestamp();
		}
		edit.putString("phoneTime", times);
		edit.commit();
		callIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// markOrderOpened reports an order id to the server only once per day, so repeated taps on
		// the same order just dial.
		this.adapter.markOrderOpened(String.valueOf(this.order.getId()));
		this.adapter.activity.startActivity(callIntent);
	}
}
