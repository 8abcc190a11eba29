// Stand-in for Tencent XG push (com.tencent.android.tpush), not rebuilt: only what the app calls.
package com.tencent.android.tpush;

/**
 * 通知已展示。
 */
public class XGPushShowedResult {

    private final String customContent;

    public XGPushShowedResult(String customContent) {
        this.customContent = customContent;
    }

    /** 自定义内容（JSON 字符串）。 */
    public String getCustomContent() {
        return customContent;
    }
}
