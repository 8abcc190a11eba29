// Stand-in for xUtils 2 (com.lidroid.xutils), which is not served: only what the app calls.
package com.lidroid.xutils.http.client;

/**
 * 只为请求方法枚举存在。
 */
public class HttpRequest {

    public enum HttpMethod {
        POST
    }
}
