/*
 * Review record that also parses: parse, called on any instance, builds one new CommentParser per
 * element of a JSON array, copying four text fields and four numeric ratings.
 */
package com.fenbetix.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 客户评价（四项评分），同时是 review 返回数组的解析器。
 */
public class CommentParser {
    private String orderId;
    private String phoneNum;
    private String content;
    private String time;
    private float rating1;
    private float rating2;
    private float rating3;
    private float rating4;

    public CommentParser() {
    }

    /**
     * An element that is not an object makes getJSONObject throw JSONException, ending the whole
     * parse. Missing keys do not throw.
     */
    public List<CommentParser> parse(JSONArray array) throws JSONException {
        // An empty array yields an empty list.
        List<CommentParser> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.getJSONObject(i);
            CommentParser comment = new CommentParser();
            comment.orderId = o.optString("order_id");
            comment.phoneNum = o.optString("phone_num");
            comment.content = o.optString("content");
            comment.time = o.optString("time");
            // Numbers and numeric strings are read as double and narrowed to float. Absent or
            // unparsable ratings become 0.
            comment.rating1 = (float) o.optDouble("rating1", 0);
            comment.rating2 = (float) o.optDouble("rating2", 0);
            comment.rating3 = (float) o.optDouble("rating3", 0);
            comment.rating4 = (float) o.optDouble("rating4", 0);
            list.add(comment);
        }
        return list;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }

    public float getRating1() {
        return rating1;
    }

    public float getRating2() {
        return rating2;
    }

    public float getRating3() {
        return rating3;
    }

    public float getRating4() {
        return rating4;
    }
}
