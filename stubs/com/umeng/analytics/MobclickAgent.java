// Stand-in for Umeng analytics 5.x (com.umeng.analytics; the served 6.0.1 lacks these calls): statistics are not sent.
package com.umeng.analytics;

import android.content.Context;

/**
 * 统计不上报，调用什么也不做。
 */
public class MobclickAgent {

    public static void updateOnlineConfig(Context context) {
    }
}
