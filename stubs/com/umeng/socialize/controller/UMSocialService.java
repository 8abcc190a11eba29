// Stand-in for the Umeng social SDK (com.umeng.socialize), not served: only what the app calls.
package com.umeng.socialize.controller;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.umeng.socialize.bean.SocializeConfig;

/**
 * 分享控制器：openShare 打开平台的分享选择框（ACTION_SEND text/plain，内容为分享文字），
 * 标题列出配置的平台。
 */
public class UMSocialService {

    private final SocializeConfig config = new SocializeConfig();
    private String shareContent;

    public SocializeConfig getConfig() {
        return config;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    /** 第二个参数不起作用。 */
    public void openShare(Activity activity, boolean flag) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, shareContent);
        // Umeng opens its own share board rather than the system chooser.
        activity.startActivity(Intent.createChooser(send,
                "分享到 " + TextUtils.join("、", config.getPlatforms())));
    }
}
