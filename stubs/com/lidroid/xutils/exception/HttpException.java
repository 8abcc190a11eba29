// Stand-in for xUtils 2 (com.lidroid.xutils), which is not served: only what the app calls.
package com.lidroid.xutils.exception;

/**
 * 请求失败：IO 错误或 HTTP 状态码 >= 300。
 */
public class HttpException extends Exception {

    public HttpException(String message, Throwable cause) {
        super(message, cause);
    }
}
