/*
 * Builds an ACTION_DIAL intent for the order's driver phone; the dialer opens with the number
 * filled in but does not place the call. First, a "3:phone:timestamp" entry is appended to the
 * semicolon-joined "phoneTime" string in the "count" preferences, and then the dialer starts from
 * the adapter's activity.
 */
package com.fenbetix.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

import com.fenbetix.model.ExpressageOrder;
import com.fenbetix.util.DateUtils;

/**
 * Dials the driver for status "3" or "4" rows and logs the call as type 3, the same as
 * DialDriverInfoListener.
 */
class DialDriverListener implements View.OnClickListener {

	final ExpressageAdapter adapter;
	private final ExpressageOrder order;
	
	DialDriverListener(ExpressageAdapter adapter, ExpressageOrder order) {
		this.adapter = adapter;
		this.order = order;
	}

	@Override
	public void onClick(View v) {
		Uri uri = Uri.parse("tel:" + this.order.getDriverPhone());
		Intent callIntent = new Intent(Intent.ACTION_DIAL, uri);
		SharedPreferences preferences = this.adapter.activity.getSharedPreferences("count", Context.MODE_PRIVATE);
		String oldTimes = preferences.getString("phoneTime", "");
		SharedPreferences.Editor edit = preferences.edit();
		String times = "";
		// A log that is empty or only spaces is replaced by the single new entry, e.g. "3:123:t1".
		// A non-blank log keeps its text and gains ";3:123:t1" at the end.
		if (oldTimes.trim().length() == 0) {
			times = "3:" + this.order.getDriverPhone() + ":" + DateUtils.getCurrentTimestamp();
		} else if (oldTimes.trim().length() > 0) {
			times += oldTimes + ";3:" + this.order.getDriverPhone()  + ":" + DateUtils.getCurrentTimestamp();
		}
		edit.putString("phoneTime", times);
		// commit runs synchronously, so the log is written before startActivity hands over to the
		// dialer.
		edit.commit();
		callIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		this.adapter.activity.startActivity(callIntent);
	}
}
