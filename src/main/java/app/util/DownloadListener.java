/*
 * Receives a download's progress percentages and its final success file or failure.
 */
package app.util;

import java.io.File;

public interface DownloadListener {
    void onFailure();

    void onSuccess(File file);

    void onProgress(int progress);
}
