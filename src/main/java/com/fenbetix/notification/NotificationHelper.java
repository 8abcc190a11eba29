package com.fenbetix.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.fenbetix.R;

/**
 * 
 * @描述 :系统消息通知帮助类
 */
public class NotificationHelper {

	public NotificationManager notificationManager;
	public NotificationCompat.Builder builder;
	public Notification notification;

	/**
	 * 显示通知
	 * @param context 上下文
	 * @param title 显示标题
	 * @param progress 作为通知内容显示的数字
	 */
	public void showNotification(Context context, String title,
			int progress) {
		// The manager and builder are kept in public fields, so each call overwrites the previous
		// ones.
		notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		builder = new NotificationCompat.Builder(context)
				.setSmallIcon(R.drawable.ic_launcher).setContentTitle(title)
				.setContentText(String.valueOf(progress));
		// The number is shown as the notification text, not used as the notification id.
		builder.setAutoCancel(true);
		builder.setContentIntent(createPendingIntent(context,
				PendingIntent.FLAG_CANCEL_CURRENT));
		// Id 0 is always used, so each new notification replaces the one already showing.
		notificationManager.notify(0, builder.getNotification());
	}

	/**
	 * Request code 1 with an empty intent means every call resolves to the same PendingIntent; the
	 * flags decide whether it is replaced.
	 */
	public PendingIntent createPendingIntent(Context context, int flags) {
		Intent notificationIntent = new Intent();
		return PendingIntent.getActivity(context, 1,
				notificationIntent, flags);
	}
}
