// Stand-in for Tencent XG push (com.tencent.android.tpush), not rebuilt: only what the app calls.
package com.tencent.android.tpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 收到 ACTION 广播时按 EXTRA_KIND 把它交给对应的 on... 方法，消息对象由 extras 建成，
 * 所以一条广播就能扮演一次推送。
 */
public abstract class XGPushBaseReceiver extends BroadcastReceiver {

    public static final String ACTION = "com.tencent.android.tpush.action.PUSH_MESSAGE";
    /** 取 KIND_TEXT、KIND_CLICKED 或 KIND_SHOWED。 */
    public static final String EXTRA_KIND = "xg_kind";
    public static final String KIND_TEXT = "text";
    public static final String KIND_CLICKED = "clicked";
    public static final String KIND_SHOWED = "showed";
    /** 自定义内容（JSON 字符串），用于 clicked 与 showed。 */
    public static final String EXTRA_CUSTOM_CONTENT = "custom_content";

    @Override
    public void onReceive(Context context, Intent intent) {
        String kind = intent.getStringExtra(EXTRA_KIND);
        String customContent = intent.getStringExtra(EXTRA_CUSTOM_CONTENT);
        if (KIND_TEXT.equals(kind)) {
            // The message built here carries no fields, whereas the XG SDK's text message holds a
            // title, content and custom content.
            onTextMessage(context, new XGPushTextMessage());
        } else if (KIND_CLICKED.equals(kind)) {
            onNotifactionClickedResult(context, new XGPushClickedResult(customContent));
        } else if (KIND_SHOWED.equals(kind)) {
            onNotifactionShowedResult(context, new XGPushShowedResult(customContent));
        }
    }

    /**
     * This stub's onReceive never calls the register, unregister or tag methods, whereas the XG
     * SDK delivers those results to them.
     */
    public abstract void onRegisterResult(Context context, int errorCode, XGPushRegisterResult registerResult);

    public abstract void onUnregisterResult(Context context, int errorCode);

    public abstract void onSetTagResult(Context context, int errorCode, String tagName);

    public abstract void onDeleteTagResult(Context context, int errorCode, String tagName);

    public abstract void onTextMessage(Context context, XGPushTextMessage message);

    public abstract void onNotifactionClickedResult(Context context, XGPushClickedResult clickedResult);

    public abstract void onNotifactionShowedResult(Context context, XGPushShowedResult showedResult);
}
