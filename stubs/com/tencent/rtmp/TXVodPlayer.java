// Stand-in for the Tencent video player (LiteAVSDK, com.tencent.rtmp), which no registry here
// serves and whose decoder is native. It keeps the player state the app sets and plays nothing.
package com.tencent.rtmp;

import android.content.Context;

import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.ArrayList;

public class TXVodPlayer {
    private ITXVodPlayListener listener;
    private TXVodPlayConfig config;
    private TXCloudVideoView view;
    private String url;
    private boolean playing;
    private boolean autoPlay = true;
    private boolean mute;
    private float startTime;
    private float position;
    private int renderMode;
    private int renderRotation;

    public TXVodPlayer(Context context) {
    }

    public void setVodListener(ITXVodPlayListener listener) {
        this.listener = listener;
    }

    public void setConfig(TXVodPlayConfig config) {
        this.config = config;
    }

    public void setPlayerView(TXCloudVideoView view) {
        this.view = view;
    }

    public void setRenderMode(int mode) {
        this.renderMode = mode;
    }

    public void setRenderRotation(int rotation) {
        this.renderRotation = rotation;
    }

    /** There is no decoder, hardware or not; returns false. */
    public boolean enableHardwareDecode(boolean enable) {
        return false;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setStartTime(float seconds) {
        this.startTime = seconds;
    }

    /** Takes the url; nothing is fetched or decoded, so no play events follow. Returns 0. */
    public int startPlay(String url) {
        this.url = url;
        this.position = startTime;
        this.playing = autoPlay;
        return 0;
    }

    public int stopPlay(boolean clearLastFrame) {
        playing = false;
        url = null;
        return 0;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void pause() {
        playing = false;
    }

    public void resume() {
        playing = url != null;
    }

    public void seek(float seconds) {
        this.position = seconds;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    /** No stream is opened, so no bitrates are known. */
    public ArrayList<TXBitrateItem> getSupportedBitrates() {
        return new ArrayList<>();
    }

    public int getBitrateIndex() {
        return -1;
    }
}
