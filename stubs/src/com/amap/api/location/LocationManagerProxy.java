// Stand-in for AMap's LocationManagerProxy (not served on Maven Central): hands requests on to Android's LocationManager.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class LocationManagerProxy {

    /** AMap's name for network location; it maps to Android's network provider. */
    private static final String LBS = "lbs";

    private final LocationManager manager;
    private final Map<AMapLocationListener, LocationListener> bridges = new HashMap<>();

    private LocationManagerProxy(Context context) {
        manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public static LocationManagerProxy getInstance(Context context) {
        return new LocationManagerProxy(context);
    }

    /** Same as getInstance(context). */
    public static LocationManagerProxy a(Context context) {
        return getInstance(context);
    }

    /**
     * Requests updates from provider ("lbs" means the network provider), delivered on the main
     * thread to listener.onLocationChanged(AMapLocation). When the provider is missing or location
     * permission is not granted, nothing is ever delivered.
     */
    public void a(String provider, long minTime, float minDistance, AMapLocationListener listener) {
        if (manager == null || listener == null) {
            return;
        }
        a(listener);
        String androidProvider = LBS.equals(provider) ? LocationManager.NETWORK_PROVIDER : provider;
        LocationListener bridge = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                listener.onLocationChanged(location instanceof AMapLocation
                        ? (AMapLocation) location : new AMapLocation(location));
            }

            @Override
            @SuppressWarnings("deprecation")
            public void onStatusChanged(String name, int status, Bundle extras) {
                listener.onStatusChanged(name, status, extras);
            }

            @Override
            public void onProviderEnabled(String name) {
                listener.onProviderEnabled(name);
            }

            @Override
            public void onProviderDisabled(String name) {
                listener.onProviderDisabled(name);
            }
        };
        try {
            manager.requestLocationUpdates(androidProvider, minTime, minDistance, bridge,
                    Looper.getMainLooper());
            bridges.put(listener, bridge);
        } catch (SecurityException | IllegalArgumentException e) {
            // no permission or no such provider: no callback
        }
    }

    /**
     * Stops updates to the given listeners. Varargs, so that a(context) still picks the static
     * overload when the argument is both a Context and a listener.
     */
    public void a(AMapLocationListener... listeners) {
        for (AMapLocationListener listener : listeners) {
            LocationListener bridge = bridges.remove(listener);
            if (bridge != null && manager != null) {
                manager.removeUpdates(bridge);
            }
        }
    }

    /** Stops all updates this proxy started. */
    public void a() {
        a(bridges.keySet().toArray(new AMapLocationListener[0]));
    }
}
