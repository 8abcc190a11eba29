/*
 * Turns push-library callbacks into in-app order updates. Each text message and each shown
 * notification posts an OnExpressageOperateEvent on the default EventBus so subscribers can
 * refresh, and a toast announces the new order update. When a clicked or shown notification's
 * custom content mentions "orderid", a backgrounded app is brought forward by starting TabMain. An
 * app in the foreground stays where it is and only gets the toast and the refresh event.
 * Registration and tag callbacks do nothing.
 */
package com.fenbetix.receiver;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.fenbetix.TabMain;
import com.fenbetix.eventbus.OnExpressageOperateEvent;
import com.fenbetix.util.CommonUtils;
import com.fenbetix.widget.CustomToast;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

public class XGmessageReceiver extends XGPushBaseReceiver {

	/**
	 * 用于注册的回调
	 */
	@Override
	public void onRegisterResult(Context context, int errorCode,
			XGPushRegisterResult registerResult) {
	}

	/**
	 * 用于取消注册的回调
	 */
	@Override
	public void onUnregisterResult(Context context, int errorCode) {

	}

	/**
	 * 用于设置标签的回调
	 */
	@Override
	public void onSetTagResult(Context context, int errorCode, String tagName) {
	}

	/**
	 * 用于删除标签的回调
	 */
	@Override
	public void onDeleteTagResult(Context context, int errorCode, String tagName) {
	}

	@Override
	public void onTextMessage(Context context, XGPushTextMessage message) {

		// The message content is never read: any text message counts as an order update.
		EventBus.getDefault().post(new OnExpressageOperateEvent());
		
		CustomToast.makeText(context, "有一条新订单动态", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onNotifactionClickedResult(Context context,
			XGPushClickedResult clickedResult) {
		if (context == null || clickedResult == null) {
			return;
		}
		// Plain substring match on the raw custom-content string, not a JSON key lookup; for
		// example {"orderid":"5"} matches.
		if (clickedResult.getCustomContent().contains("orderid")) {
			if (CommonUtils.isAppInBackground(context)) {
				// FLAG_ACTIVITY_NEW_TASK is required because the receiver's context is not an
				// Activity.
				context.startActivity(new Intent(context, TabMain.class).addFlags(
						Intent.FLAG_ACTIVITY_NEW_TASK));
			} else {
				// In the foreground the screen is not switched; subscribers refresh from the event
				// instead.
				EventBus.getDefault().post(new OnExpressageOperateEvent());
				CustomToast.makeText(context, "有一条新订单动态", Toast.LENGTH_SHORT).show();
			}
		}
		// 获取自定义key-value
		String customContent = clickedResult.getCustomContent();
		if (customContent != null && customContent.length() != 0) {
			try {
				// Content that is not JSON throws here. The exception is caught and printed, so
				// the callback itself never throws for malformed content.
				JSONObject obj = new JSONObject(customContent);
				// key为前台配置的key
				if (!obj.isNull("key")) {
					@SuppressWarnings("unused")
					String value = obj.getString("key");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onNotifactionShowedResult(Context context,
			XGPushShowedResult showedResult) {
		if (context == null || showedResult == null) {
			return;
		}
		// Posted before the orderid check, so every shown notification triggers a refresh, even
		// one without an order id.
		EventBus.getDefault().post(new OnExpressageOperateEvent());
		if (!showedResult.getCustomContent().contains("orderid")) {
			return;
		}
		// Same foreground/background split as the click path, but in the foreground no second
		// event is posted because one already went out above.
		if (CommonUtils.isAppInBackground(context)) {
			context.startActivity(new Intent(context, TabMain.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		} else {
			CustomToast.makeText(context, "有一条新订单动态", Toast.LENGTH_SHORT).show();
		}
	}

}
