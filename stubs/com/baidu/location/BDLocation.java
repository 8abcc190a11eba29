// Stand-in for the Baidu location SDK (com.baidu.location), not rebuilt: only what HmService calls.
package com.baidu.location;

/**
 * 一次定位结果：经纬度取平台给出的值；城市和地址在要地址且平台能反查时才有，否则为 null。
 */
public class BDLocation {

    private final double latitude;
    private final double longitude;
    private final String city;
    private final String addrStr;

    public BDLocation(double latitude, double longitude, String city, String addrStr) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.city = city;
        this.addrStr = addrStr;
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
