/*
 * Callback that receives a location lookup result with its success flag.
 */
package com.tencent.wltsdk.location;

import com.tencent.map.geolocation.TencentLocation;

public interface LocationCallback {
    void locationInfo(boolean success, TencentLocation tencentLocation);
}
