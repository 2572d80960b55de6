/*
 * Wraps one Baidu LocationClient whose options are fixed: high-accuracy mode, bd09ll coordinates,
 * GPS on, and address lookup on. Callers register a listener, call start, and later unregister it
 * and call stop. The constructor, start and stop share one lock, so the client is never created,
 * started and stopped at the same moment from different threads.
 */
package com.talvirio.hj.location;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * One location client for the app (LifePlusApplication.locationService). Screens register their
 * listener, start it, and unregister and stop it when they have their fix.
 */
public class LocationService {

    /**
     * Guards client creation, start and stop; registerListener, unregisterListener and isStart run
     * without it.
     */
    private final Object objLock = new Object();
    private LocationClient client;
    private LocationClientOption mOption;

    public LocationService(Context locationContext) {
        synchronized (objLock) {
            if (client == null) {
                client = new LocationClient(locationContext);
                client.setLocOption(getDefaultLocationClientOption());
            }
        }
    }

    public boolean registerListener(BDAbstractLocationListener listener) {
        if (listener == null) {
            return false;
        }
        client.registerLocationListener(listener);
        return true;
    }

    public void unregisterListener(BDAbstractLocationListener listener) {
        if (listener != null) {
            client.unRegisterLocationListener(listener);
        }
    }

    /**
     * Builds the options on the first call and caches them in mOption; any later call returns that
     * same object.
     */
    private LocationClientOption getDefaultLocationClientOption() {
        if (mOption == null) {
            mOption = new LocationClientOption();
            mOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            mOption.setCoorType("bd09ll");
            mOption.setOpenGps(true);
            mOption.setAddrType("all");
            mOption.setIsNeedAddress(true);
        }
        return mOption;
    }

    public void start() {
        synchronized (objLock) {
            if (client != null && !client.isStarted()) {
                client.start();
            } else if (client != null) {
                // already running: a new fix for the listeners now registered
                client.requestLocation();
            }
        }
    }

    /**
     * Stopping a client that is not running does nothing, so stop may be called more than once.
     */
    public void stop() {
        synchronized (objLock) {
            if (client != null && client.isStarted()) {
                client.stop();
            }
        }
    }

    /**
     * Reads the client directly, without taking objLock.
     */
    public boolean isStart() {
        return client.isStarted();
    }
}
