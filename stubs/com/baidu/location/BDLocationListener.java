// Stand-in for the Baidu location SDK (com.baidu.location), not rebuilt: only what HmService calls.
package com.baidu.location;

/**
 * 接收 LocationClient 交来的定位结果（主线程）。
 */
public interface BDLocationListener {

    void onReceiveLocation(BDLocation location);
}
