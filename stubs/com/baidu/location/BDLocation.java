// Stand-in for the Baidu location SDK (com.baidu.location), not rebuilt: only what HmService calls.
package com.baidu.location;

/**
 * 一次定位结果：类型说明成败（GPS、网络、离线定位为成功，其他为失败）；经纬度取平台给出的值；
 * 城市和地址在要地址且平台能反查时才有，否则为 null。
 */
public class BDLocation {

    public static final int TypeGpsLocation = 61;
    public static final int TypeCriteriaException = 62;
    public static final int TypeOffLineLocation = 66;
    public static final int TypeNetWorkLocation = 161;

    private final int locType;
    private final double latitude;
    private final double longitude;
    private final String city;
    private final String addrStr;

    /**
     * Baidu's BDLocation is built empty and filled through setters; this stub takes every value in
     * the constructor and has no setters.
     */
    public BDLocation(int locType, double latitude, double longitude, String city, String addrStr) {
        this.locType = locType;
        this.latitude = latitude;
        this.longitude = longitude;
        this.city = city;
        this.addrStr = addrStr;
    }

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCity() {
        return city;
    }

    public String getAddrStr() {
        return addrStr;
    }
}
