// Stand-in for the Tencent video player (LiteAVSDK, com.tencent.rtmp), which no registry here
// serves and whose decoder is native. It keeps the player state the app sets and plays nothing.
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXVodPlayListener {
    void onPlayEvent(TXVodPlayer player, int event, Bundle param);

    void onNetStatus(TXVodPlayer player, Bundle status);
}
