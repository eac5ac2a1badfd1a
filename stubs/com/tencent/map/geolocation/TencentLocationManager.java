// Stand-in for the Tencent location SDK (com.tencent.map.geolocation:TencentLocationSdk-openplatform),
// whose positioning engine is a native library that cannot load on the JVM. Fixes come from the
// platform LocationManager instead.
package com.tencent.map.geolocation;

import android.app.Notification;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class TencentLocationManager {
    /** Error code of the SDK for "the device lacks what positioning needs". */
    private static final int ERROR_NO_CONDITION = 1;
    /** Error passed with a fix that could not be had. */
    private static final int ERROR_NO_FIX = 404;

    private static TencentLocationManager instance;

    private final LocationManager platform;
    private final Map<TencentLocationListener, LocationListener> active = new HashMap<>();

    private TencentLocationManager(Context context) {
        this.platform = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public static synchronized TencentLocationManager getInstance(Context context) {
        if (instance == null) {
            instance = new TencentLocationManager(context);
        }
        return instance;
    }

    /** Forwards the platform's fixes from every enabled provider; 0, or 1 when there is none. */
    public int requestLocationUpdates(TencentLocationRequest request, TencentLocationListener listener) {
        return requestLocationUpdates(request, listener, Looper.getMainLooper());
    }

    public int requestLocationUpdates(TencentLocationRequest request, TencentLocationListener listener, Looper looper) {
        removeUpdates(listener);
        String provider = bestProvider();
        if (provider == null) {
            return ERROR_NO_CONDITION;
        }
        LocationListener forwarder = new Forwarder(listener, false);
        try {
            platform.requestLocationUpdates(provider, request.getInterval(), 0f, forwarder, looper);
        } catch (SecurityException e) {
            return ERROR_NO_CONDITION;
        }
        active.put(listener, forwarder);
        return 0;
    }

    /** The enabled provider to listen to: GPS first, then network, then any other. */
    private String bestProvider() {
        List<String> providers = platform == null ? null : platform.getProviders(true);
        if (providers == null || providers.isEmpty()) return null;
        if (providers.contains(LocationManager.GPS_PROVIDER)) return LocationManager.GPS_PROVIDER;
        if (providers.contains(LocationManager.NETWORK_PROVIDER)) return LocationManager.NETWORK_PROVIDER;
        return providers.get(0);
    }

    /** Answers once: with the newest known fix at once, else with the next fix that arrives. */
    public int requestSingleFreshLocation(TencentLocationRequest request, TencentLocationListener listener, Looper looper) {
        Handler handler = new Handler(looper == null ? Looper.getMainLooper() : looper);
        List<String> providers = platform == null ? null : platform.getProviders(true);
        if (providers == null || providers.isEmpty()) {
            handler.post(() -> listener.onLocationChanged(new Fix(null), ERROR_NO_CONDITION, "no location provider"));
            return ERROR_NO_CONDITION;
        }
        try {
            Location best = null;
            for (String provider : providers) {
                Location last = platform.getLastKnownLocation(provider);
                if (last != null && (best == null || last.getTime() > best.getTime())) {
                    best = last;
                }
            }
            if (best != null) {
                Fix fix = new Fix(best);
                handler.post(() -> listener.onLocationChanged(fix, TencentLocation.ERROR_OK, "OK"));
                return 0;
            }
            platform.requestLocationUpdates(bestProvider(), 0L, 0f, new Forwarder(listener, true), handler.getLooper());
            return 0;
        } catch (SecurityException e) {
            handler.post(() -> listener.onLocationChanged(new Fix(null), ERROR_NO_FIX, "no location permission"));
            return ERROR_NO_CONDITION;
        }
    }

    public void removeUpdates(TencentLocationListener listener) {
        LocationListener forwarder = active.remove(listener);
        if (forwarder != null) {
            platform.removeUpdates(forwarder);
        }
    }

    /** No background service runs here, so there is nothing to keep in the foreground. */
    public void enableForegroundLocation(int id, Notification notification) {
    }

    public void disableForegroundLocation(boolean removeNotification) {
    }

    private final class Forwarder implements LocationListener {
        private final TencentLocationListener listener;
        private final boolean once;

        Forwarder(TencentLocationListener listener, boolean once) {
            this.listener = listener;
            this.once = once;
        }

        @Override
        public void onLocationChanged(Location location) {
            if (once) {
                platform.removeUpdates(this);
            }
            listener.onLocationChanged(new Fix(location), TencentLocation.ERROR_OK, "OK");
        }

        @Override
        public void onProviderEnabled(String provider) {
            listener.onStatusUpdate(provider, 1, "enabled");
        }

        @Override
        public void onProviderDisabled(String provider) {
            listener.onStatusUpdate(provider, 0, "disabled");
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }
    }

    /** A platform fix seen through the SDK's interface; an empty one when location is null. */
    private static final class Fix implements TencentLocation {
        private final Location location;

        Fix(Location location) {
            this.location = location;
        }

        @Override
        public String getProvider() {
            return location == null ? "" : location.getProvider();
        }

        @Override
        public double getLatitude() {
            return location == null ? 0 : location.getLatitude();
        }

        @Override
        public double getLongitude() {
            return location == null ? 0 : location.getLongitude();
        }

        @Override
        public double getAltitude() {
            return location == null ? 0 : location.getAltitude();
        }

        @Override
        public float getAccuracy() {
            return location == null ? 0 : location.getAccuracy();
        }

        @Override
        public float getBearing() {
            return location == null ? 0 : location.getBearing();
        }

        /** Addresses need the vendor's reverse geocoding, which is not reachable here. */
        @Override
        public String getAddress() {
            return "";
        }
    }
}
