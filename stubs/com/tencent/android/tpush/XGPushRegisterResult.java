// Stand-in for Tencent XG push (com.tencent.android.tpush), not rebuilt: only what the app calls.
package com.tencent.android.tpush;

/**
 * 注册结果；应用不读它的内容。
 */
public class XGPushRegisterResult {
}
