// Stand-in for Tencent Cloud Infinite image URLs (COS CI, com.tencent.qcloud.infinite), which no
// registry here serves. It writes the same imageMogr2 processing parameters into the URL.
package com.tencent.qcloud.infinite.enumm;

public enum CIImageFormat {
    JPEG("jpg"),
    PNG("png"),
    WEBP("webp");

    private final String value;

    CIImageFormat(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
