/*
 * Receives a download's outcome: the File, a failure message, or current-of-total progress.
 */
package com.tencent.wltsdk.base.download;

import java.io.File;

public interface DownloadCallback {
    void success(File file);
    void fail(String message);
    void progress( long current, long total);
}
