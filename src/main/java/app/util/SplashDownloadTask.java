/*
 * Background job that opens the splash image or video URL and hands the stream to
 * SplashMedia.writeStreamToFile, which saves it and records the URL.
 */
package app.util;

import com.tencent.bugly.crashreport.BuglyLog;

import java.io.InputStream;
import java.net.URL;

import kotlin.jvm.internal.Intrinsics;

final class SplashDownloadTask implements Runnable {

    private final String imageOrVideoUrl;

    SplashDownloadTask(String imageOrVideoUrl) {
        this.imageOrVideoUrl = imageOrVideoUrl;
    }

    @Override
    public final void run() {
        try {
            BuglyLog.e("DownloadUtils", "url : " + this.imageOrVideoUrl);
            // Failures are swallowed. Because the URL is stored only after a full write, a later
            // download call with the same URL tries again.
            InputStream stream = new URL(this.imageOrVideoUrl).openStream();
            Intrinsics.checkNotNullExpressionValue(stream, "URL(imageOrVideoUrl).openStream()");
            SplashMedia.instance.writeStreamToFile(stream, SplashMedia.instance.getImageOrVideoFile(), this.imageOrVideoUrl);
        } catch (Exception e) {

        }
    }
}
