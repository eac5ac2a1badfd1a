/*
 * Callback for reporting upload progress as a total size and a count of bytes written so far.
 */
package app.network;

public interface ProgressListener {

    /**
     * 上传进度
     */
    void onProgress(long totalSize, long currentSize);
}
