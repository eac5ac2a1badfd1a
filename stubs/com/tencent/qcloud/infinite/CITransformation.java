// Stand-in for Tencent Cloud Infinite image URLs (COS CI, com.tencent.qcloud.infinite), which no
// registry here serves. It writes the same imageMogr2 processing parameters into the URL.
package com.tencent.qcloud.infinite;

import com.tencent.qcloud.infinite.enumm.CIImageFormat;
import com.tencent.qcloud.infinite.enumm.CIImageLoadOptions;

public class CITransformation {
    private CIImageFormat format;
    private boolean interlace;

    public CITransformation format(CIImageFormat format, CIImageLoadOptions options) {
        this.format = format;
        return this;
    }

    public CITransformation jpegInterlaceMode(boolean interlace) {
        this.interlace = interlace;
        return this;
    }

    /** For example imageMogr2/format/jpg/interlace/1. */
    String toQuery() {
        StringBuilder sb = new StringBuilder("imageMogr2");
        if (format != null) {
            sb.append("/format/").append(format.getValue());
        }
        if (interlace) {
            sb.append("/interlace/1");
        }
        return sb.toString();
    }
}
