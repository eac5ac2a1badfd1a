package app.network;

import com.tencent.wltsdk.base.system.BaseApplication;

import java.io.File;

/**
 * Directory for downloaded files (splash media and the like): "download" in the app's cache.
 */
public final class DownloadDirs {
    private DownloadDirs() {
    }

    public static File getDir() {
        File dir = new File(BaseApplication.instance.getCacheDir(), "download");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
