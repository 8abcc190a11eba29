// Stand-in for the Baidu location SDK (com.baidu.location), not rebuilt: only what HmService calls.
package com.baidu.location;

import android.content.Context;

/**
 * 地理围栏客户端；应用只创建它，不调用任何方法。
 */
public class GeofenceClient {

    public GeofenceClient(Context context) {
    }
}
