// Stand-in for xUtils 2 (com.lidroid.xutils), which is not served: only what the app calls.
package com.lidroid.xutils.http;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 请求参数，按加入顺序保存；同名参数再次加入时替换旧值（服务器每个名字只读一个值）。
 * 值为 String 或 File，有 File 时 HttpUtils 以 multipart/form-data 发送。
 */
public class RequestParams {

    final Map<String, Object> bodyParams = new LinkedHashMap<String, Object>();

    public void addBodyParameter(String name, String value) {
        // xUtils keeps repeated string names; this replaces them.
        bodyParams.put(name, value);
    }

    public void addBodyParameter(String name, File file) {
        bodyParams.put(name, file);
    }

    /** 当前参数的副本，发送线程读它，调用方之后再改原对象也不受影响。 */
    public Map<String, Object> snapshot() {
        return new LinkedHashMap<String, Object>(bodyParams);
    }
}
