/*
 * Parses a JSON response body into a status code, a message and the result as raw text. Failures
 * are caught and logged, so any field that is never set keeps its default.
 */
package com.fenbetix.http.response;

import android.text.TextUtils;
import android.util.Log;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class StringResponse implements Serializable {
    private static final long serialVersionUID = -2690959393405671076L;
    private int status; // 状态故障码
    private String message; // 状态信息
    private String result; // 返回的具体数据

    public StringResponse() {
        super();
    }

    /**
     * 由JSON字符串构造
     *
     * @param jsonString 响应的JSON字符串
     */
    public StringResponse(String jsonString) {
        if (!TextUtils.isEmpty(jsonString)) {
            try {
                JSONObject rootJsonObject = new JSONObject(jsonString);
                // If status or message is missing, the JSONException jumps to the outer catch;
                // status may already be set while message stays null.
                this.status = rootJsonObject.getInt("status");
                this.message = rootJsonObject.getString("message");
                try {
                    // getString turns any value into text: an object result such as {"id":5} is
                    // kept as the string {"id":5}, while a JSON null reads as "null" and is
                    // dropped.
                    String result = rootJsonObject.getString("result");
                    if (result == null || result.equals("null")
                            || TextUtils.isEmpty(result)) {
                    } else {
                        this.result = result;
                    }
                } catch (Exception e) {
                    // Only a missing result key reaches this point; the status and message already
                    // read are kept.
                    Log.d("NetworkBean", "数据解析异常");
                    e.printStackTrace();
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

    public String getResult() {
        return result;
    }

    public void setResult(String string) {
        this.result = string;
    }
}
