/*
 * Starts asynchronous OkHttp downloads. download writes straight to a caller-given file.
 * downloadToCache writes to a temp file named by hashing the URL and lets CacheDownloadListener
 * rename it when done. Each call builds a new OkHttpClient and returns before the transfer ends.
 */
package app.util;

import app.network.DownloadDirs;

import java.io.File;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public final class FileDownloader {

    public static final FileDownloader instance = new FileDownloader();

    public final void download(String url, File file, DownloadListener listener) {
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        Request request = builder.build();
        new OkHttpClient().newCall(request).enqueue(new FileDownloadCallback(listener, file));
    }

    /**
     * Downloads into a ".temp" file that is renamed to ".ok" once complete.
     */
    public final void downloadToCache(String url) {
        // Both names share HashUtil.hash(url), so the same URL maps to the same .temp and .ok pair
        // in DownloadDirs.getDir().
        File file = new File(DownloadDirs.getDir(), HashUtil.hash(url) + ".temp");
        File file2 = new File(DownloadDirs.getDir(), HashUtil.hash(url) + ".ok");
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        Request request = builder.build();
        CacheDownloadListener listener = new CacheDownloadListener(file, file2);
        new OkHttpClient().newCall(request).enqueue(new TempDownloadCallback(listener, file));
    }
}
