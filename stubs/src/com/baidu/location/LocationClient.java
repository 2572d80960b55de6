// Stand-in for the Baidu Location SDK (com.baidu.location): no positioning here. Once started, the
// client reports one fix (on the main thread) at the position the settings give: system properties
// hj.lat / hj.lng (default 30.27, 120.15, where the backend stand-in's shops and addresses lie) and hj.city / hj.address / hj.adCode.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private final List<BDAbstractLocationListener> abstractListeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    /**
     * The context is ignored: no location service is bound, unlike the real client.
     */
    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public LocationClientOption getLocOption() {
        return option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        abstractListeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        abstractListeners.remove(listener);
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        started = true;
        report();
    }

    public void restart() {
        started = true;
        report();
    }

    public int requestLocation() {
        if (!started) {
            return 6;
        }
        report();
        return 0;
    }

    public void stop() {
        started = false;
    }

    private void report() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                BDLocation location = currentLocation(option);
                for (BDLocationListener l : new ArrayList<>(listeners)) {
                    l.onReceiveLocation(location);
                }
                for (BDAbstractLocationListener l : new ArrayList<>(abstractListeners)) {
                    l.onReceiveLocation(location);
                }
            }
        });
    }

    /** The stand-in position, read from the settings at each fix. */
    public static BDLocation currentLocation(LocationClientOption option) {
        // The option's coordinate type and location mode are not applied: every fix has the same
        // coordinates, radius 30 and type 161, where the real client converts to the requested
        // coordinate type.
        BDLocation location = new BDLocation();
        location.setLatitude(Double.parseDouble(System.getProperty("hj.lat", "30.27")));
        location.setLongitude(Double.parseDouble(System.getProperty("hj.lng", "120.15")));
        location.setRadius(30f);
        location.setLocType(BDLocation.TypeNetWorkLocation);
        if (option == null || "all".equals(option.getAddrType())) {
            location.setCountry(System.getProperty("hj.country", "中国"));
            location.setProvince(System.getProperty("hj.province", "浙江省"));
            location.setCity(System.getProperty("hj.city", "杭州市"));
            location.setDistrict(System.getProperty("hj.district", "西湖区"));
            location.setStreet(System.getProperty("hj.street", "北山街"));
            location.setAdCode(System.getProperty("hj.adCode", "330106"));
            location.setCityCode(System.getProperty("hj.cityCode", "179"));
            location.setAddrStr(System.getProperty("hj.address", "中国浙江省杭州市西湖区北山街"));
        }
        return location;
    }
}
