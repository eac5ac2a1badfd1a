/*
 * Callback interface that MediaPlayerWrapper uses to push play state, progress, bitrate lists and
 * reset requests to its controls.
 */
package app.player.listener;

import com.tencent.rtmp.TXBitrateItem;

import java.util.ArrayList;

public interface PlayControllerCallback {

    void onPlayStateChanged(int state);
    void onProgress(int time, int precentage, long curMills, long maxMills);
    void onBitrateChanged(TXBitrateItem data, ArrayList<TXBitrateItem> list);
    void reset();
}
