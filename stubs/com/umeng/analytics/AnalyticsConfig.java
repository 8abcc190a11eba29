// Stand-in for Umeng analytics 5.x (com.umeng.analytics; the served 6.0.1 lacks these calls): statistics are not sent.
package com.umeng.analytics;

/**
 * 统计不上报，调用什么也不做。
 */
public class AnalyticsConfig {

    public static void enableEncrypt(boolean enable) {
    }
}
