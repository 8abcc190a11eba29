// Stand-in for the Baidu location SDK (com.baidu.location), not rebuilt: only what HmService calls.
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * start() 向平台 LocationManager 要 GPS 与网络定位（有哪个要哪个，没权限的跳过），
 * 在主线程把每个定位结果作为 BDLocation 交给注册的监听器；一个来源也要不到时交一次失败结果
 * （TypeCriteriaException）。stop() 停止定位。
 */
public class LocationClient {

    private final Context context;
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private LocationClientOption option = new LocationClientOption();
    private final FixListener fixListener = new FixListener();

    public LocationClient(Context context) {
        this.context = context;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        List<String> providers = manager.getAllProviders();
        boolean requested = false;
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (!providers.contains(provider)) {
                continue;
            }
            try {
                // The scan span is used only as the platform's minimum interval, so a span under
                // 1000 ms still gives repeated fixes, whereas Baidu's client locates only once for
                // such a span.
                manager.requestLocationUpdates(provider, option.scanSpan, 0, fixListener,
                        Looper.getMainLooper());
                requested = true;
            } catch (SecurityException e) {
                // 没有定位权限：这个来源不出结果，不抛给应用
            }
        }
        if (!requested) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    hand(new BDLocation(BDLocation.TypeCriteriaException, Double.MIN_VALUE, Double.MIN_VALUE, null, null));
                }
            });
        }
    }

    public void stop() {
        ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(fixListener);
    }

    /** 平台定位结果到了：要地址时先在后台线程反查，再回到主线程交给监听器。 */
    private void deliver(final Location fix) {
        if (!option.needAddress || !Geocoder.isPresent()) {
            // The platform's latitude and longitude pass through unconverted; Baidu's client
            // returns coordinates in the type set with setCoorType.
            hand(new BDLocation(type(fix), fix.getLatitude(), fix.getLongitude(), null, null));
            return;
        }
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                String city = null;
                String addr = null;
                try {
                    List<Address> found = new Geocoder(context)
                            .getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
                    if (found != null && !found.isEmpty()) {
                        city = found.get(0).getLocality();
                        addr = found.get(0).getAddressLine(0);
                    }
                } catch (Exception e) {
                    // 反查不到：城市和地址留空
                }
                final BDLocation location = new BDLocation(type(fix), fix.getLatitude(), fix.getLongitude(), city, addr);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        hand(location);
                    }
                });
            }
        }).start();
    }

    private static int type(Location fix) {
        return LocationManager.GPS_PROVIDER.equals(fix.getProvider())
                ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation;
    }

    private void hand(BDLocation location) {
        for (BDLocationListener listener : listeners) {
            listener.onReceiveLocation(location);
        }
    }

    private class FixListener implements LocationListener {
        @Override
        public void onLocationChanged(Location location) {
            deliver(location);
        }
    }
}
