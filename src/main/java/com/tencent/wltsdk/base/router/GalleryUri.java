/*
 * Fixed route URI for picking a picture; GalleryHandler matches it by type.
 */
package com.tencent.wltsdk.base.router;

public final class GalleryUri extends RouteUri {
    public GalleryUri() {
        super("gallery://get_picture");
    }
}
