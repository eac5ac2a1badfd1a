/*
 * Finishes a cached download: on failure the partial temp file is deleted, on success the saved
 * file is renamed to the final path, and in both cases TaskQueue.INSTANCE.runNext() starts the
 * next queued task.
 */
package app.util;

import app.network.TaskQueue;

import java.io.File;

public final class CacheDownloadListener implements DownloadListener {

    public final File tempFile;

    public final File okFile;

    public CacheDownloadListener(File tempFile, File okFile) {
        this.tempFile = tempFile;
        this.okFile = okFile;
    }

    @Override
    public void onFailure() {
        FileStorage.instance.deleteFile(this.tempFile);
        TaskQueue.INSTANCE.runNext();
    }

    @Override
    public void onSuccess(File saveFile) {
        FileStorage.instance.renameFile(saveFile.getAbsolutePath(), this.okFile.getAbsolutePath());
        TaskQueue.INSTANCE.runNext();
    }

    @Override
    public void onProgress(int progress) {
    }
}
