// Stand-in for the Tencent location SDK (com.tencent.map.geolocation:TencentLocationSdk-openplatform),
// whose positioning engine is a native library that cannot load on the JVM. Fixes come from the
// platform LocationManager instead.
package com.tencent.map.geolocation;

public interface TencentLocation {
    int ERROR_OK = 0;

    String getProvider();

    double getLatitude();

    double getLongitude();

    double getAltitude();

    float getAccuracy();

    float getBearing();

    String getAddress();
}
