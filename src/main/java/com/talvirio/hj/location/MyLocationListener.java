package com.talvirio.hj.location;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.talvirio.hj.LifePlusApplication;

/**
 * Location result. Every fix is kept as the app's "now" position; with type 1 it also becomes the
 * position the app works with (lat, log, city, address, adCode). The fix is then handed on to the
 * screen's GetCity and AddressLocation.
 */
public class MyLocationListener extends BDAbstractLocationListener {

    private int type;
    private AddressLocation addressLocation;
    private GetCity getCity;

    public MyLocationListener(int type) {
        this.type = type;
    }

    public void setAddressLocation(AddressLocation addressLocation) {
        this.addressLocation = addressLocation;
    }

    public void setGetCity(GetCity getCity) {
        this.getCity = getCity;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        if (location == null) {
            return;
        }
        LifePlusApplication app = LifePlusApplication.getInstance();
        app.nowlat = location.getLatitude();
        app.nowlog = location.getLongitude();
        app.nowcity = location.getCity();
        app.nowaddress = location.getAddrStr();
        if (type == 1) {
            app.lat = location.getLatitude();
            app.log = location.getLongitude();
            app.city = location.getCity();
            app.address = location.getAddrStr();
            if (location.getAdCode() != null) {
                app.adCode = location.getAdCode();
            }
        }
        if (getCity != null) {
            getCity.getCity(location.getCity());
        }
        if (addressLocation != null) {
            addressLocation.address(location.getAddrStr(), location.getLatitude(), location.getLongitude(), location.getAdCode());
        }
    }

    public interface AddressLocation {
        void address(String data, double latitude, double longitude, String regionId);
    }

    public interface GetCity {
        void getCity(String cityName);
    }
}
