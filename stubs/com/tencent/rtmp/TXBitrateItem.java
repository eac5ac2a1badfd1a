// Stand-in for the Tencent video player (LiteAVSDK, com.tencent.rtmp), which no registry here
// serves and whose decoder is native. It keeps the player state the app sets and plays nothing.
package com.tencent.rtmp;

public class TXBitrateItem {
    public int index;
    public int width;
    public int height;
    public int bitrate;
}
