/*
 * Site record that also parses: each object in the array becomes a new RegionParser holding id,
 * name and detail as strings, with missing keys read as empty text.
 */
package com.fenbetix.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 快递站点（注册时选择），同时是 courier_site 返回数组的解析器。
 */
public class RegionParser {
    private String id;
    private String name;
    private String detail;

    public RegionParser() {
    }

    public List<RegionParser> parse(JSONArray array) throws JSONException {
        // An empty array gives an empty list; an element that is not an object throws
        // JSONException, so no list is returned.
        List<RegionParser> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.getJSONObject(i);
            RegionParser region = new RegionParser();
            region.id = o.optString("id");
            region.name = o.optString("name");
            region.detail = o.optString("detail");
            list.add(region);
        }
        return list;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDetail() {
        return detail;
    }
}
