/*
 * Parses a JSON response body into a status code, a message and an optional result object. Parse
 * failures are caught and logged rather than thrown, so callers can get an object whose fields
 * still hold their defaults.
 */
package com.fenbetix.http.response;

import android.text.TextUtils;
import android.util.Log;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Json响应类
 * <p/>
 * status int 请求状态 message String 描述信息 result JSONObject 返回的数据,NULL表示空数据.
 */
public class JsonResponse implements Serializable {
    private static final long serialVersionUID = 7113186670868480938L;
    private int status; // 状态故障码
    private String message; // 状态信息
    private JSONObject result; // 返回的具体数据(一般为JSON对象)

    public JsonResponse() {
        super();
    }

    /**
     * 由JSON字符串构造
     *
     * @param jsonString 响应的JSON字符串
     */
    public JsonResponse(String jsonString) {
        if (!TextUtils.isEmpty(jsonString)) {
            try {
                JSONObject rootJsonObject = new JSONObject(jsonString);
                // getInt and getString throw when a key is missing, and the outer catch then
                // leaves the later fields unset: a body with status but no message keeps the
                // status and a null message.
                this.status = rootJsonObject.getInt("status");
                this.message = rootJsonObject.getString("message");
                try {
                    String result = rootJsonObject.getString("result");
                    // getString reads a JSON null back as the text "null", so {"result":null}
                    // leaves result null, and so does an empty string.
                    if (result == null || result.equals("null")
                            || TextUtils.isEmpty(result)) {
                    } else {
                        // getJSONObject throws for a non-object result such as an array; the inner
                        // catch logs it, and result stays null while status and message are kept.
                        this.result = rootJsonObject.getJSONObject("result");
                    }
                } catch (Exception e) {
                    Log.d("NetworkBean", "数据解析异常,或者是把jsonarry按json处理了");
                }
                Log.d("NetworkBean", "数据解析成功");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            Log.d("NetworkBean", "没有解析到数据");
        }
    }


    public int getStatus() {
        return status;
    }


    public void setStatus(int status) {
        this.status = status;
    }


    public String getMessage() {
        return message;
    }


    public void setMessage(String message) {
        this.message = message;
    }


    public JSONObject getResult() {
        return result;
    }


    public void setResult(JSONObject data) {
        this.result = data;
    }
}
