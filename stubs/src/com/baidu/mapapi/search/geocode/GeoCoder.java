// Stand-in for the Baidu Map SDK search (com.baidu.mapapi.search): no geocoding service here. A
// reverse geocode answers (on the main thread) with the stand-in address of the location settings
// (hj.address, hj.city, hj.district, hj.adCode, as for LocationClient) and one place at the asked
// position; a geocode answers with the stand-in position.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Nothing goes to Baidu's service, unlike the SDK. Answers are built from
 * LocationClient.currentLocation and reach the listener on the main thread.
 */
public class GeoCoder {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;
    private boolean destroyed;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(final ReverseGeoCodeOption option) {
        if (destroyed || option == null || option.location == null) {
            return false;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null || destroyed) {
                    return;
                }
                BDLocation here = LocationClient.currentLocation(null);
                ReverseGeoCodeResult result = new ReverseGeoCodeResult();
                result.location = option.location;
                // The address comes from the location settings, whatever position was asked. Only
                // the result's and the place's location follow the option.
                result.address = here.getAddrStr();
                result.sematicDescription = here.getStreet();
                result.adcode = parse(here.getAdCode());
                result.cityCode = parse(here.getCityCode());
                ReverseGeoCodeResult.AddressComponent detail = new ReverseGeoCodeResult.AddressComponent();
                detail.countryName = here.getCountry();
                detail.province = here.getProvince();
                detail.city = here.getCity();
                detail.district = here.getDistrict();
                detail.street = here.getStreet();
                detail.adcode = result.adcode;
                result.addressDetail = detail;
                PoiInfo poi = new PoiInfo();
                poi.name = here.getStreet();
                poi.address = here.getAddrStr();
                poi.province = here.getProvince();
                poi.city = here.getCity();
                poi.area = here.getDistrict();
                poi.location = option.location;
                poi.uid = "standin-" + option.location.latitude + "," + option.location.longitude;
                result.poiList = new ArrayList<>(Collections.singletonList(poi));
                listener.onGetReverseGeoCodeResult(result);
            }
        });
        return true;
    }

    public boolean geocode(final GeoCodeOption option) {
        if (destroyed || option == null) {
            return false;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null || destroyed) {
                    return;
                }
                BDLocation here = LocationClient.currentLocation(null);
                GeoCodeResult result = new GeoCodeResult();
                result.address = option.address;
                // The option's address and city are ignored, and every geocode gives the position
                // from the location settings.
                result.location = new LatLng(here.getLatitude(), here.getLongitude());
                listener.onGetGeoCodeResult(result);
            }
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
    }

    private static int parse(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

}
