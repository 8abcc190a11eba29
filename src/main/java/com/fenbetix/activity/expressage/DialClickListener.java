/*
 * Each click reads the stored log, appends one entry and commits it before the dialer opens, so
 * the entry is kept even if the user never places the call. Nothing here trims the log, so it
 * grows by one entry per click.
 */
package com.fenbetix.activity.expressage;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.net.Uri;
import android.view.View;
import android.view.View.OnClickListener;

import com.fenbetix.util.DateUtils;

/**
 * Opens the dialer for the order's driver phone number. Before that, it appends a "3:phone:time" entry to
 * the semicolon-separated "phoneTime" log in the "count" preferences.
 */
class DialClickListener implements OnClickListener{
	final ExpressageDetail detail;
	  DialClickListener(ExpressageDetail detail){
		  this.detail = detail;
	  }
	  @Override
		public void onClick(View v) {
			Uri uri = Uri.parse("tel:" + detail.order.getDriverPhone());
			SharedPreferences preferences = detail.getSharedPreferences("count", Context.MODE_PRIVATE);
			String times = preferences.getString("phoneTime", "");
			Editor editor = preferences.edit();
			// An empty or whitespace-only log is replaced by a first entry with no separator, for
			// example "3:phone:t1". A later click makes it "3:phone:t1;3:phone:t2".
			if(times.trim().length() == 0)
				times = "3:" + detail.order.getDriverPhone() + ":" + DateUtils.getCurrentTimestamp();
			else if(times.trim().length() > 0)
				times = times + ";3:" + detail.order.getDriverPhone() + ":" + DateUtils.getCurrentTimestamp();
			
			editor.putString("phoneTime", times);
			editor.commit();
			// ACTION_DIAL only fills in the number, and the user still places the call.
			Intent intent = new Intent(Intent.ACTION_DIAL, uri);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			detail.startActivity(intent);
		}
}
