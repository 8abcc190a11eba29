// Stand-in for Tencent XG push (com.tencent.android.tpush), not rebuilt: only what the app calls.
package com.tencent.android.tpush;

/**
 * 注册/注销推送的结果回调。
 */
public interface XGIOperateCallback {

    void onSuccess(Object data, int flag);

    void onFail(Object data, int errCode, String msg);
}
