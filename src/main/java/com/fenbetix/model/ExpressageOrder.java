/*
 * Order record that also parses. parse, called on any instance, walks a JSON array and copies each
 * object's keys into a new order. Every field except the id keeps the text the server sent, so
 * status and transport codes must be compared as strings, e.g. "6", not 6. Serializable, so an
 * order can be carried in an intent or bundle.
 */
package com.fenbetix.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 包裹订单，同时是订单列表的解析器（接口 order get / gethistory 返回的数组）。
 * 状态 status: 0 未取件 1 已取件 2 已通知 3 已响应 4 已运输 5 已确认接件 6 已签收 7 已取消 8 已过期 9 附近司机未响应；
 * 运输方式 transport_type: 0 司机送 1 自己送；is_new: 0 未打开过。
 */
public class ExpressageOrder implements Serializable {
    /**
     * A fixed version id keeps stored orders readable while the field layout stays compatible.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The only int field; optInt gives 0 when "id" is missing or not numeric.
     */
    private int id;
    /**
     * One of the digit codes listed above, held as text; e.g. "6" means signed for.
     */
    private String status;
    private String isNew;
    private String title;
    private String remark;
    private String startAddress;
    private String endAddress;
    private String senderName;
    private String senderPhone;
    private String senderAddress;
    private String receiverName;
    private String receiverPhone;
    private String receiverAddress;
    private String driverName;
    private String driverPhone;
    private String userId;
    private String transportType;
    /**
     * Up to three picture addresses; a missing one is an empty string rather than null.
     */
    private String pic1;
    private String pic2;
    private String pic3;
    private String imageUrl;
    /**
     * Weight, distance and charge are not parsed as numbers, so any formatting is left to whoever
     * displays them.
     */
    private String weight;
    private String distance;
    private String charge;
    private String publishTime;
    private String time;

    public ExpressageOrder() {
    }

    /**
     * 把订单数组解析为订单列表
     */
    public List<ExpressageOrder> parse(JSONArray array) throws JSONException {
        // One new order per element, in array order. An empty array gives an empty list, and an
        // element that is not an object throws JSONException, so no list is returned.
        List<ExpressageOrder> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.getJSONObject(i);
            ExpressageOrder order = new ExpressageOrder();
            order.id = o.optInt("id");
            // optString never yields null here. A missing key gives "", and a JSON null comes back
            // as the text "null", so a test for an absent value has to check both.
            order.status = o.optString("status");
            order.isNew = o.optString("is_new");
            order.title = o.optString("title");
            order.remark = o.optString("remark");
            order.startAddress = o.optString("start_address");
            order.endAddress = o.optString("end_address");
            order.senderName = o.optString("sender_name");
            order.senderPhone = o.optString("sender_phone");
            order.senderAddress = o.optString("sender_address");
            order.receiverName = o.optString("receiver_name");
            order.receiverPhone = o.optString("receiver_phone");
            order.receiverAddress = o.optString("receiver_address");
            order.driverName = o.optString("driver_name");
            order.driverPhone = o.optString("driver_phone");
            order.userId = o.optString("user_id");
            order.transportType = o.optString("transport_type");
            order.pic1 = o.optString("pic1");
            order.pic2 = o.optString("pic2");
            order.pic3 = o.optString("pic3");
            order.imageUrl = o.optString("image_url");
            order.weight = o.optString("weight");
            order.distance = o.optString("distance");
            order.charge = o.optString("charge");
            order.publishTime = o.optString("publish_time");
            order.time = o.optString("time");
            list.add(order);
        }
        return list;
    }

    /**
     * The fields are set only inside parse, so an order made with the public constructor returns
     * null strings and id 0.
     */
    public int getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }

    public String getIsNew() {
        return isNew;
    }

    public String getTitle() {
        return title;
    }

    public String getRemark() {
        return remark;
    }

    public String getStartAddress() {
        return startAddress;
    }

    public String getEndAddress() {
        return endAddress;
    }

    public String getSenderName() {
        return senderName;
    }

    public String getSenderPhone() {
        return senderPhone;
    }

    public String getSenderAddress() {
        return senderAddress;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public String getReceiverPhone() {
        return receiverPhone;
    }

    public String getReceiverAddress() {
        return receiverAddress;
    }

    public String getDriverName() {
        return driverName;
    }

    public String getDriverPhone() {
        return driverPhone;
    }

    public String getUserId() {
        return userId;
    }

    public String getTransportType() {
        return transportType;
    }

    public String getPic1() {
        return pic1;
    }

    public String getPic2() {
        return pic2;
    }

    public String getPic3() {
        return pic3;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getWeight() {
        return weight;
    }

    public String getDistance() {
        return distance;
    }

    public String getCharge() {
        return charge;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public String getTime() {
        return time;
    }
}
