// Stand-in for Tencent XG push (com.tencent.android.tpush), not rebuilt: only what the app calls.
package com.tencent.android.tpush;

/**
 * 通知被点击（或被清除）。
 */
public class XGPushClickedResult {

    private final String customContent;

    public XGPushClickedResult(String customContent) {
        this.customContent = customContent;
    }

    /** 自定义内容（JSON 字符串）。 */
    public String getCustomContent() {
        return customContent;
    }
}
