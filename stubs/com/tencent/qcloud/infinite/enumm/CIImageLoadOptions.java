// Stand-in for Tencent Cloud Infinite image URLs (COS CI, com.tencent.qcloud.infinite), which no
// registry here serves. It writes the same imageMogr2 processing parameters into the URL.
package com.tencent.qcloud.infinite.enumm;

public enum CIImageLoadOptions {
    /** The processing parameters go in the URL's query. */
    LoadTypeUrlFooter
}
