/*
 * Fixed route URI for taking a photo; CameraHandler and PermissionInterceptor match it by type.
 */
package com.tencent.wltsdk.base.router;

public final class CameraUri extends RouteUri {
    public CameraUri() {
        super("camera://take_photo");
    }
}
