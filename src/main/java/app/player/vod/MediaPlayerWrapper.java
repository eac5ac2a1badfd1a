/*
 * Wraps a TXVodPlayer for on-demand and live streams, mirrors its state in public fields and
 * reports changes to one PlayControllerCallback. Callers drive it through startPlay, pause,
 * resume, stop and seekTo. The player answers through onPlayEvent, which moves playState through
 * its integer codes and pushes progress and bitrates, and through onAudioFocusChange, which pauses
 * or stops playback. For non-live streams, positions are kept per URL through ScreenUtils:
 * restored before each start and saved on pause, stop, completion and error. startPlay does
 * nothing until setCallback and setVideoView have both been called, and it plays whatever url
 * holds, so setUrl comes first.
 */
package app.player.vod;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;

import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXBitrateItem;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.wltsdk.base.log.LogUtil;
import com.tencent.wltsdk.base.network.NetworkStatus;
import com.torbetix.app.R;
import com.torbetix.app.utils.Timber;

import app.alarm.ToastUtils;
import app.player.listener.PlayControllerCallback;
import app.player.listener.VideoPlayer;
import app.player.util.ScreenUtils;
import app.util.NetworkUtil;

import java.util.ArrayList;

public class MediaPlayerWrapper
        implements VideoPlayer, ITXVodPlayListener,
        AudioManager.OnAudioFocusChangeListener {
    public  Context               context;
    public  TXVodPlayer           player;
    public  TXCloudVideoView      videoView;
    public  AudioManager          audioManager;
    public  PlayControllerCallback callback;
    public  LiveAbnormalListener  playListener;
    /**
     * Set false by startPlay and true by event 2003; it decides whether event 2004 applies mute
     * and reports playing.
     */
    public  boolean               readyToPlay;
    /**
     * When true, position and duration read as 0, positions are neither saved nor restored, and
     * seeks are ignored.
     */
    public  boolean               live         = false;
    /**
     * Only takes effect together with live: completion then calls stop instead of moving to state
     * 6.
     */
    public  boolean               finishOnEnd  = false;
    /**
     * Kept so that event 2004 can apply the mute to the player once playback is ready.
     */
    public  boolean               muted        = false;
    /**
     * Both percentages are of the duration and are recomputed on each event 2005.
     */
    public  int                   bufferPercent   = 0;
    public  int                   playPercent     = 0;
    public  long                  currentPosition = 0;
    public  long                  duration        = 0;
    /**
     * loadBitrates fills this list only while it is empty.
     */
    public  ArrayList<TXBitrateItem> bitrateItems = new ArrayList<>();
    // 0 idle, 1 buffering, 2 playing, 3 paused, 4 loading, 6 completed, -1 error
    public  int                   playState         = 0;
    /**
     * 1001 makes the next full audio-focus loss be skipped once, after which it goes back to 0.
     */
    public  int                   errorCode         = 0;
    /**
     * Set on a transient focus loss so that a later focus gain resumes playback; a full loss
     * clears it.
     */
    public  boolean               pausedByFocus     = false;
    /**
     * The last position read from or written to the store for the current URL.
     */
    public  long                  savedPosition;
    public  String                url;

    public MediaPlayerWrapper(Context context) {
        this.context = context;
        player = new TXVodPlayer(this.context);
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public void setVideoView(TXCloudVideoView videoView) {
        this.videoView = videoView;
    }

    public void setLive(boolean live) {
        this.live = live;
    }

    public void setFinishOnEnd(boolean finishOnEnd) {
        this.finishOnEnd = finishOnEnd;
    }

    public  boolean               slowLive  = false;
    public  int                   audioMode = 0;

    public void setSlowLive(boolean slowLive) {
        this.slowLive = slowLive;
    }

    /**
     * 1001: another audio player owns the sound, so this one gives up audio focus; 0 takes it back.
     */
    public void setAudioMode(int audioMode) {
        this.audioMode = audioMode;
        // 1001 drops focus at once and keeps event 2003 from asking for it again.
        if (audioMode == 1001) {
            abandonAudioFocus();
        } else if (isPlaying()) {
            requestAudioFocus();
        }
    }

    /**
     * Same teardown as stop, except that the stored position is reset to 0 instead of saving the
     * current one.
     */
    public void destroy() {
        clearPosition();
        abandonAudioFocus();
        this.playState = 0;
        // The listener is removed before stopping, so no further play events reach this object.
        player.setVodListener(null);
        player.stopPlay(false);
        // The controls are reset and the view destroyed only when both are set.
        if (callback != null && videoView != null) {
            callback.reset();
            videoView.onDestroy();
        }
        ScreenUtils.allowScreenOff(context);
    }

    public Boolean getLive() {
        return this.live;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Called by startPlay before the stream starts, so playback resumes where it was last saved;
     * negative stored values are raised to 0.
     */
    public final void restorePosition() {
        if (!live) {
            savedPosition = ScreenUtils.getSavedPosition(url);
            player.setStartTime(Math.max(0, savedPosition));
        }
    }

    @Override
    public long getCurrentPosition() {
        return this.live ? 0L : this.currentPosition;
    }

    @Override
    public long getDuration() {
        return this.live ? 0L : this.duration;
    }

    /**
     * Runs on event 2004. The callback is told even when the player offers no bitrates; an index
     * the list does not cover gives a null current item.
     */
    public final void loadBitrates() {
        if (bitrateItems.isEmpty()) {
            final ArrayList<TXBitrateItem> list = player.getSupportedBitrates();
            if (list != null && list.size() > 0) {
                bitrateItems.clear();
                bitrateItems.addAll(list);
            }
            if (callback != null) {
                int                 index   = player.getBitrateIndex();
                final TXBitrateItem currend = ScreenUtils.getBitrateItem(bitrateItems, index);
                callback.onBitrateChanged(currend, bitrateItems);
            }
        }
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    public final void startPlay() {
        // Without a callback or a video view, the call returns and nothing starts.
        if (callback == null) {
            return;
        }
        if (videoView == null) {
            return;
        }
        readyToPlay = false;
        // Focus is released here and asked for again on event 2003. State 1 tells the controls
        // that buffering has begun.
        abandonAudioFocus();
        ScreenUtils.keepScreenOn(context);
        this.playState = 1;
        notifyPlayState(playState);

        TXVodPlayConfig config = new TXVodPlayConfig();
        // Accurate seeking is on, there are no reconnect retries, and progress events arrive about
        // every 900 ms.
        config.setEnableAccurateSeek(true);
        config.setConnectRetryCount(0);
        config.setProgressInterval(900);

        player.setConfig(config);
        player.setPlayerView(videoView);
        player.setRenderMode(1);
        player.setRenderRotation(0);
        player.enableHardwareDecode(true);
        // The listener is attached before starting, so this object receives the very first events.
        player.setVodListener(this);
        player.setAutoPlay(true);
        // Stopping first, with the last frame cleared, ends any stream still running before the
        // new URL starts.
        player.stopPlay(true);

        restorePosition();
        final int result = player.startPlay(url);
        // A negative result means the start failed at once, so state -1 is reported without
        // waiting for an event.
        if (result < 0) {
            this.playState = -1;
            notifyPlayState(playState);
        }
    }

    public void pause() {
        // Does nothing unless the player reports it is playing. State 3 is set before saving, so
        // the current position is what gets stored.
        if (player.isPlaying()) {
            player.pause();
            this.playState = 3;
            notifyPlayState(playState);
            savePosition();
        }
    }

    public void stop() {
        // Saves first, while playState still holds its old value; a completed stream in state 6
        // therefore stores 0.
        savePosition();
        abandonAudioFocus();
        this.playState = 0;
        player.setVodListener(null);
        player.stopPlay(false);
        if (callback != null && videoView != null) {
            callback.reset();
            videoView.onDestroy();
        }
        ScreenUtils.allowScreenOff(context);
    }

    public final void abandonAudioFocus() {
        if (audioManager != null) {
            audioManager.abandonAudioFocus(this);
        }
    }

    /**
     * Stores 0, so the next restorePosition starts from the beginning.
     */
    public final void clearPosition() {
        if (!live) {
            this.savedPosition = 0;
            ScreenUtils.savePosition(url, this.savedPosition);
        }
    }

    public final void requestAudioFocus() {
        if (audioManager == null) {
            // Fetches the AudioManager again if it is missing, then asks for lasting focus on the
            // music stream.
            if (context != null) {
                audioManager = (AudioManager) context
                        .getSystemService(Context.AUDIO_SERVICE);
            }
        }
        if (audioManager != null) {
            audioManager.requestAudioFocus(
                    this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN
            );
        }
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        // A gain resumes only after a transient pause. A full loss stops playback unless errorCode
        // is 1001, a transient loss pauses, and a duck request stops.
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                if (pausedByFocus) {
                    resume();
                }
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
                pausedByFocus = false;
                // error code 1001 swallows a single focus loss
                if (this.errorCode == 1001) {
                    this.errorCode = 0;
                } else {
                    stop();
                }
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                // The flag is set even when pause finds nothing playing; resume later checks state
                // 3 anyway.
                pausedByFocus = true;
                pause();
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                stop();
                break;
        }
    }

    @Override
    public void onNetStatus(TXVodPlayer txVodPlayer, Bundle bundle) {
        // Every status bundle goes to the log in formatStats layout.
        LogUtil.INSTANCE.i(formatStats(bundle));
    }

    @Override
    public void onPlayEvent(TXVodPlayer txVodPlayer, int evtType, Bundle bundle) {
        Timber.INSTANCE.a("播放状态值 event -->> " + evtType);
        // Each event maps to a state code: 2003 and 2004 give 2, 2006 gives 6 or a stop, -2301
        // gives -1 and 2007 gives 4. Event 2005 carries progress.
        switch (evtType) {
            case 2003:
                //公共 请求焦点
                if (audioMode != 1001) {
                    requestAudioFocus();
                }
                readyToPlay = true;
                this.playState = 2;
                notifyPlayState(playState);
                break;
            case 2004:
                loadBitrates();
                //已经起播 设置静音
                if (readyToPlay) {
                    txVodPlayer.setMute(muted);
                    this.playState = 2;
                    notifyPlayState(playState);
                }
                break;
            case 2005:
                if (playState == 2) {
                    if (!live) {
                        final int playable = bundle.getInt("EVT_PLAYABLE_DURATION_MS");
                        final int progress = bundle.getInt("EVT_PLAY_PROGRESS");
                        final int duration = bundle.getInt("EVT_PLAY_DURATION");
                        // Guards the division. Example: duration 200000, progress 50000 and
                        // playable 80000 give playPercent 25 and bufferPercent 40. Integer
                        // division truncates, and the fields change only while a callback is set.
                        if (duration > 0) {
                            if (callback != null) {
                                this.duration = duration;
                                this.currentPosition = progress;
                                this.playPercent = progress * 100 / duration;
                                this.bufferPercent = playable * 100 / duration;
                                callback.onProgress(playPercent, bufferPercent, currentPosition, this.duration);
                            }
                        }
                    }
                }
                break;
            case 2006:
                // The listener is told first. Then a live stream with finishOnEnd is torn down;
                // otherwise state 6 is set before saving, so the stored position becomes 0.
                if (playListener != null) {
                    playListener.onComplete();
                }
                if (live && finishOnEnd) {
                    stop();
                } else {
                    this.playState = 6;
                    savePosition();
                    notifyPlayState(playState);
                }
                break;
            case -2301:
                if (playListener != null) {
                    playListener.error();
                }
                // The current position is saved so that the next startPlay on this URL resumes
                // there.
                this.playState = -1;
                savePosition();
                notifyPlayState(playState);
                break;
            case 2007:
                this.playState = 4;
                notifyPlayState(playState);
                break;
        }
    }


    public void resume() {
        // Acts only on the paused state 3; in any other state nothing happens.
        if (playState == 3) {
            player.resume();

            this.playState = 2;
            notifyPlayState(playState);
        }
    }

    public void savePosition() {
        if (!live) {
            // 播放完成时，清空进度保存
            this.savedPosition = playState == 6 ? 0 : getCurrentPosition();
            ScreenUtils.savePosition(url, this.savedPosition);
        }
    }

    public void togglePlay() {
        // Any state other than paused restarts from scratch through startPlay, which restores the
        // saved position.
        if (playState == 3) {
            resume();
        } else {
            startPlay();
        }
        boolean mobileMedia = !NetworkUtil.INSTANCE.isWifiConnected();
        // The mobile-data tip shows only when the device is connected, not on Wi-Fi, and the
        // stored flag is true; clearing the flag means it appears once.
        if (NetworkStatus.INSTANCE.isConnected(context) && mobileMedia && ScreenUtils.getGpsTipsType()) {
            ToastUtils.INSTANCE.show(R.string.gprs_tips);
            ScreenUtils.setGpsTipsType(false);
        }

    }

    @Override
    public void setRenderMode(int renderMode) {
        this.player.setRenderMode(renderMode);
    }

    public void setCallback(PlayControllerCallback callback) {
        this.callback = callback;
    }

    @Override
    public int getMaxVolume() {
        if (audioManager != null) {
            return audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        }
        return 0;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public final void notifyPlayState(final int mPlayState) {
        if (callback != null) {
            callback.onPlayStateChanged(mPlayState);
        }
    }

    @Override
    public int getVolume() {
        if (audioManager != null) {
            return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        }
        return 0;
    }

    public void setPlayListener(LiveAbnormalListener playListener) {
        this.playListener = playListener;
    }

    public void seekTo(long llTime) {

        // currentPosition changes at once, so getCurrentPosition shows the target before the next
        // progress event arrives.
        if (!live) {
            this.currentPosition = llTime;
            this.player.seek(llTime);
        }
    }

    @Override
    public void setMute(boolean isMute) {
        // Stored so that event 2004 applies it again to the player.
        this.muted = isMute;
        if (this.player != null) {
            this.player.setMute(isMute);
        }
    }

    @Override
    public void setVolume(int index) {
        if (audioManager != null) {
            // Sets the device music-stream volume; flag 0 changes it without showing the system
            // volume UI.
            audioManager.setStreamVolume(
                    AudioManager.STREAM_MUSIC, index, 0
            );
        }
    }

    @Override
    public int getPlayState() {
        return playState;
    }

    public final String formatStats(Bundle bundle) {
        // Builds four rows from eleven fields: three, four, two and two. Missing integer keys show
        // as 0 and missing string keys as "null".
        return String.format(
                "%-14s %-14s %-12s\n%-8s %-8s %-8s %-8s\n%-14s %-14s\n%-14s %-14s",
                "CPU:" + bundle.getString("CPU_USAGE"),
                "RES:" + bundle.getInt("VIDEO_WIDTH") + "*" + bundle.getInt("VIDEO_HEIGHT"),
                "SPD:" + bundle.getInt("NET_SPEED") + "Kbps",
                "JIT:" + bundle.getInt("NET_JITTER"),
                "FPS:" + bundle.getInt("VIDEO_FPS"),
                "GOP:" + bundle.getInt("VIDEO_GOP") + "s",
                "ARA:" + bundle.getInt("AUDIO_BITRATE") + "Kbps",
                "QUE:" + bundle.getInt("V_SUM_CACHE_SIZE") + "|" +
                        bundle.getInt("V_SUM_CACHE_SIZE") + "," +
                        bundle.getInt("VIDEO_CACHE") + "|" +
                        bundle.getInt("AV_RECV_INTERVAL") + "," +
                        bundle.getInt("AV_PLAY_INTERVAL"),
                "VRA:" + bundle.getInt("VIDEO_BITRATE") + "Kbps",
                "SVR:" + bundle.getString("SERVER_IP"),
                "AUDIO:" + bundle.getString("AUDIO_PLAY_INFO")
        );
    }

}
