// Stand-in for the Tencent video player (LiteAVSDK, com.tencent.rtmp), which no registry here
// serves and whose decoder is native. It keeps the player state the app sets and plays nothing.
package com.tencent.rtmp;

public class TXVodPlayConfig {
    private boolean enableAccurateSeek;
    private int connectRetryCount = 3;
    private int progressInterval;

    public void setEnableAccurateSeek(boolean enable) {
        this.enableAccurateSeek = enable;
    }

    public void setConnectRetryCount(int count) {
        this.connectRetryCount = count;
    }

    public void setProgressInterval(int intervalMs) {
        this.progressInterval = intervalMs;
    }
}
