// Stand-in for the Umeng social SDK (com.umeng.socialize), not served: only what the app calls.
package com.umeng.socialize.bean;

/**
 * 分享平台；toString 给出平台的中文名，分享选择框的标题用它。
 */
public enum SHARE_MEDIA {
    WEIXIN("微信"), WEIXIN_CIRCLE("微信朋友圈"), QQ("QQ"), QZONE("QQ空间"), SINA("新浪微博");

    private final String label;

    SHARE_MEDIA(String label) {
        this.label = label;
    }

    @Override
    public String toString() {
        return label;
    }
}
