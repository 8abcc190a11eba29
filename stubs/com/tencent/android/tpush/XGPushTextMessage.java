// Stand-in for Tencent XG push (com.tencent.android.tpush), not rebuilt: only what the app calls.
package com.tencent.android.tpush;

/**
 * 透传消息；应用只关心收到了一条，不读它的内容。
 */
public class XGPushTextMessage {
}
