/*
 * Process-wide singleton holding download state: a counter, two string maps, a key list and an
 * observer. In the shown code only the running flag is read, through isRunning. The flag is
 * static, so every instance reports the same value.
 */
package app.skin.download;

import java.util.ArrayList;
import java.util.HashMap;

public class SkinDownloader {
    public static boolean running;
    public static SkinDownloader instance;
    public Observer listener;
    public int count;
    public final HashMap<String, String> dataMap;
    public final HashMap<String, String> tagMap;
    public final ArrayList<String> keys;

    /**
     * Synchronized, so concurrent first calls still create a single instance.
     */
    public static synchronized SkinDownloader getInstance() {
        if (instance == null) {
            instance = new SkinDownloader();
        }
        return instance;
    }

    public SkinDownloader() {
        this.count = 0;
        this.dataMap = new HashMap<>();
        this.tagMap = new HashMap<>();
        this.keys = new ArrayList<>();
        this.listener = null;
    }

    public synchronized boolean isRunning() {
        return running;
    }

    public interface Observer {
    }
}
