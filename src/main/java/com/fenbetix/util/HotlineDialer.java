/*
 * Logs each hotline dial to the "phoneTime" key in the private "count" SharedPreferences, then
 * opens the dialer with the number filled in. ACTION_DIAL doesn't place the call itself.
 */
package com.fenbetix.util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

public class HotlineDialer {

	public final static void dialHotline(Context ctx) {
		Uri uri = Uri.parse("tel:" + "010-55501234-1000");
		SharedPreferences sharedPreferences = ctx.getSharedPreferences("count", Context.MODE_PRIVATE);
		String strData = sharedPreferences.getString("phoneTime", "");
		// 获取Editor对象
		SharedPreferences.Editor editor = sharedPreferences.edit();

		
		// The first entry has no separator; later ones are appended after ";", giving
		// "0:<number>:<time>;0:<number>:<time>" after two dials.
		if (strData.trim().length() == 0) {
			strData = "0:010-55501234-1000:" + DateUtils.getCurrentTimestamp();
		}else if (strData.trim().length() > 0) {
			strData += ";0:" + "010-55501234-1000:" + DateUtils.getCurrentTimestamp();
		}
		 
		editor.putString("phoneTime",
				strData);
		// commit() writes synchronously, so the record is stored before the dialer opens.
		editor.commit();
		
		
		Intent intent = new Intent(Intent.ACTION_DIAL, uri);
		// NEW_TASK lets this start from a non-Activity context, such as an application context.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		ctx.startActivity(intent);
	}

}
