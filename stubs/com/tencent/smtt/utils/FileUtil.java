// Stand-in for the Tencent X5 web kernel (com.tencent.tbs:tbssdk): its initialisation downloads
// the X5 kernel from the vendor's servers, which runs here must not reach. As the real SDK does
// when the X5 kernel is absent, this hands everything on to the system WebView.
package com.tencent.smtt.utils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtil {
    /** Copies the whole stream; returns the bytes copied, or -1 past Integer.MAX_VALUE. */
    public static int copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        long total = 0;
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
            total += n;
        }
        return total > Integer.MAX_VALUE ? -1 : (int) total;
    }
}
