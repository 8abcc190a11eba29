/*
 * Opens the phone dialer on the driver's number when the driver line of a status "3" row is
 * tapped. Before the dialer starts, a type-3 entry is added to the "phoneTime" call log kept in
 * the "count" preferences.
 */
package com.fenbetix.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

import com.fenbetix.model.ExpressageOrder;
import com.fenbetix.util.DateUtils;

class DialDriverInfoListener implements View.OnClickListener {

	final ExpressageAdapter adapter;
	private final ExpressageOrder order;
	
	DialDriverInfoListener(ExpressageAdapter adapter, ExpressageOrder order) {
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
		// The log is a ';'-joined string of "type:phone:timestamp" entries. For a blank log the
		// entry becomes the whole value, e.g. "3:123:t1". Otherwise it goes after the old value,
		// e.g. "1:456:t0;3:123:t1".
		if (oldTimes.trim().length() == 0) {
			times = "3:" + this.order.getDriverPhone() + ":" + DateUtils.getCurrentTimestamp();
		} else if (oldTimes.trim().length() > 0) {
			times += oldTimes + ";3:" + this.order.getDriverPhone() + ":" + DateUtils.getCurrentTimestamp();
		}
		edit.putString("phoneTime", times);
		// commit writes synchronously, so the entry is stored before the dialer activity starts.
		edit.commit();
		callIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		this.adapter.activity.startActivity(callIntent);
	}
}
