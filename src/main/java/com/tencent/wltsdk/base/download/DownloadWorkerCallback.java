/*
 * Reports a DownloadJob's success, failure or integer progress to its caller.
 */
package com.tencent.wltsdk.base.download;

public interface DownloadWorkerCallback {
    void success(DownloadJob job);
    void fail(DownloadJob job);
    void progress(int progress, DownloadJob job);
}
