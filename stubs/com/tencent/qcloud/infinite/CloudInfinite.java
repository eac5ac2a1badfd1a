// Stand-in for Tencent Cloud Infinite image URLs (COS CI, com.tencent.qcloud.infinite), which no
// registry here serves. It writes the same imageMogr2 processing parameters into the URL.
package com.tencent.qcloud.infinite;

import java.net.MalformedURLException;
import java.net.URL;

public class CloudInfinite {
    /** Appends the transformation to the URL's query ("?" or "&" as the URL needs). */
    public CIImageLoadRequest requestWithBaseUrlSync(URL url, CITransformation transformation) throws MalformedURLException {
        String base = url.toString();
        String separator = url.getQuery() == null ? "?" : "&";
        return new CIImageLoadRequest(new URL(base + separator + transformation.toQuery()));
    }
}
