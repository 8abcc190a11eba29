// Stand-in for the Baidu location SDK (com.baidu.location), not rebuilt: only what HmService calls.
package com.baidu.location;

/**
 * 定位参数。坐标类型不做换算：LocationClient 交出平台给的 WGS84 经纬度。
 */
public class LocationClientOption {

    public enum LocationMode {
        /** 高精度：GPS 与网络定位都用。 */
        Hight_Accuracy
    }

    int scanSpan;
    boolean needAddress;

    /** 只有高精度一种，LocationClient 总是 GPS 与网络都用。 */
    public void setLocationMode(LocationMode locationMode) {
    }

    /** 不换算坐标，见类说明。 */
    public void setCoorType(String coorType) {
    }

    /** 两次定位的最短间隔（毫秒）。 */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    /** 为 true 时用平台的 Geocoder 反查城市和地址。 */
    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }
}
