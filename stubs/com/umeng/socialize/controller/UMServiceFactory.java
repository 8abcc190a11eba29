// Stand-in for the Umeng social SDK (com.umeng.socialize), not served: only what the app calls.
package com.umeng.socialize.controller;

/**
 * 给出分享控制器。
 */
public class UMServiceFactory {

    public static UMSocialService getUMSocialService(String descriptor) {
        return new UMSocialService();
    }
}
