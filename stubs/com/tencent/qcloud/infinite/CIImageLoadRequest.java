// Stand-in for Tencent Cloud Infinite image URLs (COS CI, com.tencent.qcloud.infinite), which no
// registry here serves. It writes the same imageMogr2 processing parameters into the URL.
package com.tencent.qcloud.infinite;

import java.net.URL;

public class CIImageLoadRequest {
    private final URL url;

    CIImageLoadRequest(URL url) {
        this.url = url;
    }

    public URL getUrl() {
        return url;
    }
}
