/*
 * parse maps each array element, in order, to a fresh TextInfo holding title, time and content as
 * plain strings. The instance it is called on serves only as a factory.
 */
package com.fenbetix.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 文字信息（消息中心的消息、常见问题），同时是 textinfo 返回数组的解析器。
 */
public class TextInfo {
    private String title;
    private String time;
    private String content;

    public TextInfo() {
    }

    public List<TextInfo> parse(JSONArray array) throws JSONException {
        // An empty array gives an empty list; an element that is not an object throws
        // JSONException, so no list is returned.
        List<TextInfo> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.getJSONObject(i);
            TextInfo message = new TextInfo();
            message.title = o.optString("title");
            message.time = o.optString("time");
            message.content = o.optString("content");
            list.add(message);
        }
        return list;
    }

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }

    public String getContent() {
        return content;
    }
}
