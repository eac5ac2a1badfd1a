/*
 * Draws a video player's overlay of controls on top of a separate VideoPlayer and turns taps,
 * seek-bar drags and full-screen swipes into player calls or MediaControllerListener callbacks.
 * The host first wires in the player and listeners through the setters. It then forwards
 * play-state changes to onPlayStateChanged and progress ticks to onProgress. Each state change
 * rearranges the loading, error and completed panels, the play button and the player's mute, and
 * arms or cancels a delayed auto-hide of the controls. In full screen, horizontal swipes on the
 * touch area seek. Vertical swipes change window brightness on the left half and player volume on
 * the right half, each with its own preview panel.
 */
package com.torbetix.app.video.manager;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tencent.rtmp.TXBitrateItem;
import com.tencent.wltsdk.base.network.NetworkStatus;
import com.torbetix.app.R;
import com.torbetix.app.live.widget.LiveMediaStatusView;
import com.torbetix.app.utils.Timber;
import com.torbetix.app.widget.AsyncImageView;
import com.torbetix.app.widget.LottieAnimView;

import f.g.a.g.h.h.ClickTracker;
import tracking.SeekTracker;
import app.util.DensityUtils;
import app.player.listener.AudioPlayListener;
import app.lib.base.media.listener.MediaControllerListener;
import app.player.listener.VideoPlayer;
import app.player.listener.PlayControllerCallback;
import app.player.vod.ScreenModeListener;
import app.player.util.ScreenUtils;
import app.alarm.ToastUtils;
import app.media.storage.ScreenUtil;

import java.util.ArrayList;

/**
 * The view is both the player's callback and its own click, seek-bar and touch listener, so all
 * input and state changes meet in this one object's fields.
 */
public class MediaControllerView extends RelativeLayout implements PlayControllerCallback, View.OnClickListener, SeekBar.OnSeekBarChangeListener, View.OnTouchListener {
    public Context context;
    public VideoPlayer mediaPlayer;
    public Activity activity;
    public ScreenModeListener screenModeListener;
    public MediaControllerListener mediaControllerListener;
    public AudioPlayListener audioPlayListener;

    public boolean isFullScreen; // 是否全屏显示
    public boolean isLive; // 是直播还是点播
    public boolean backButtonVisible; // 是否显示返回按钮，默认不显示
    public int playImageResource = R.drawable.ic_video_play_selector; // 播放按钮的资源图ID
    public boolean playButtonVisible = true; // 是否显示播放按钮，默认显示
    public boolean seekBarVisibleInPortrait = true; // 竖屏下是否显示进度条
    public boolean switchToPortraitEnable = true; // 全屏下是否显示切换到竖屏按钮,默认显示
    public boolean controllerVisible; // 是否可见
    public boolean userTracking = false; // 是否正在拖动
    public boolean seeking; // 拖动进度条标记
    public boolean adjustingBrightness; // 上下滑动调节亮度标记
    public boolean adjustingVolume; // 上下滑动调节音量标记
    public float touchStartX, touchStartY; // 手势起始XY坐标
    public long seekStartPosition, seekTarget; // 快进基点位置和快进的目标位置
    public float brightnessStart; // 亮度调节的起始基点（0~1）
    public int volumeStart; // 音量调节的起始基点
    /**
     * This default is used only until initScreenSize replaces it with the system's scaled touch
     * slop. It is the distance in pixels a finger must travel before a swipe locks onto an axis.
     */
    public int touchSlop = 80; // 滑动识别阈值
    public boolean fullScreenShareVisible, portraitShareVisible; // 分享按钮是否在横/竖屏显示
    public boolean mute; // 当前静音/播放状态
    public boolean isMediaPlayerAudio = true;
    /**
     * These defaults hold until initScreenSize reads the real display. The short side scales seek
     * swipes and the long side scales brightness and volume swipes.
     */
    public int screenShortSide = 720, screenLongSide = 1280; // 屏幕短/长边尺寸
    /**
     * Message 0 is the only message used. It is posted by scheduleHide and removed by cancelHide,
     * and on delivery it hides the controls.
     */
    public Handler hideHandler = new Handler(msg -> {
        if (msg.what == 0) setControllerUIVisible(false);
        return true;
    });

    /**
     * Auto-hide works only in full screen, so the controls stay up in portrait until the user
     * taps. Any pending hide is removed first, so repeated calls restart the 7 second countdown
     * rather than stacking messages.
     */
    public final void scheduleHide() {
        if (isFullScreen) {
            cancelHide();
            hideHandler.sendEmptyMessageDelayed(0, 7000);
        }
    }

    /**
     * Like scheduleHide, this does nothing outside full screen.
     */
    public final void cancelHide() {
        if (isFullScreen) {
            hideHandler.removeMessages(0);
        }
    }

    /**
     * Shows or hides the bottom bar, centre play button and share button together. It keeps the
     * controller's visibility flag in step with them.
     */
    private void setControllerUIVisible(boolean visible) {
        controllerVisible = visible;
        bottomBar.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        // The centre play button never shows while the loading panel is visible. Otherwise the two
        // would overlap.
        if (loadingPanel.getVisibility() != View.VISIBLE) {
            centerStart.setVisibility(playButtonVisible && visible ? View.VISIBLE : View.INVISIBLE);
        } else {
            centerStart.setVisibility(View.INVISIBLE);
        }
        updateShareVisibility();
        // Controls shown during any state except 3 start the auto-hide countdown. In state 3, and
        // whenever they are hidden, any pending hide is cancelled.
        if (visible && mediaPlayer != null && mediaPlayer.getPlayState() != 3) {
            scheduleHide();
        } else {
            cancelHide();
        }
    }

    /**
     * Does nothing until a player is attached, so the mute flag and icon never change without a
     * player to apply them to.
     */
    private void setMute(boolean mute) {
        if (mediaPlayer != null) {
            this.mute = mute;
            muteButton.setImageResource(mute ? R.drawable.ic_media_player_mute_close : R.drawable.ic_media_player_mute_open);
            updatePlayback(mute);
        }
    }

    /**
     * The argument forces mute for this call only. The stored mute flag is not changed, so a later
     * call with false restores the user's choice. For example, if the user left sound on, a call
     * with true mutes and a later call with false unmutes again.
     */
    public final void updatePlayback(boolean mute) {
        if (mediaPlayer != null) {
            // Either a forced mute or the user's mute silences the player and tells the audio
            // listener.
            if (mute || this.mute) {
                mediaPlayer.setMute(true);
                if (null != audioPlayListener) {
                    audioPlayListener.onMuteChanged(true);
                }
            } else {
                // When sound is not handled by this player, unmuting goes only to the audio
                // listener and the player's mute is left alone. In the other case only the player
                // is told.
                if (isMediaPlayerAudio) {
                    mediaPlayer.setMute(false);
                } else if (null != audioPlayListener) {
                    audioPlayListener.onMuteChanged(false);
                }
            }
        }
    }

    /**
     * Showing the loading panel hides the centre play button. The animation is started only if it
     * is not already running, so repeated loading states do not restart it.
     */
    public final void setLoadingVisible(boolean visible) {
        if (visible) {
            centerStart.setVisibility(INVISIBLE);
            loadingPanel.setVisibility(View.VISIBLE);
            if (!loadingAnim.isAnimating())
                loadingAnim.playAnimation();
        } else {
            loadingPanel.setVisibility(View.GONE);
            loadingAnim.cancelAnimation();
        }

    }

    public final void showVolumeProgress(int percent) {
        volumePanel.setVisibility(View.VISIBLE);
        volumeProgress.setProgress(percent);
    }

    public final void hideVolumePanel() {
        volumePanel.setVisibility(View.GONE);
    }

    public final void showBrightnessProgress(int percent) {
        brightnessPanel.setVisibility(View.VISIBLE);
        brightnessProgress.setProgress(percent);
    }

    public final void hideBrightnessPanel() {
        brightnessPanel.setVisibility(View.GONE);
    }

    /**
     * Skipped while the user drags the seek bar itself, so a swipe preview cannot fight the drag.
     * Otherwise it mirrors the same percentage into the preview panel and the bottom seek bar.
     */
    public final void showSeekPreview(long duration, int percent) {
        if (!userTracking) {
            positionPanel.setVisibility(View.VISIBLE);
            // The target time is the duration scaled by the percentage. For example, 200000 ms at
            // 25 gives 50000 ms.
            long targetMs = (long) (duration * percent / 100f);
            positionCurrent.setText(ScreenUtils.formatDuration(targetMs));
            positionProgress.setProgress(percent);
            seekBar.setProgress(percent);
            positionText.setText(ScreenUtils.formatDuration(targetMs));
        }
    }

    public final void hidePositionPanel() {
        positionPanel.setVisibility(View.GONE);
    }

    public AsyncImageView defaultBgImage;
    public ViewGroup touchArea;
    public ImageView centerStart;

    public View topBar;
    public ImageView backButton;
    public TextView titleText;
    public LiveMediaStatusView liveStatus;
    public ImageView shareButton;

    public View bottomBar;
    public ImageView muteButton;
    public TextView positionText, durationText, bitratesText;
    public SeekBar seekBar;
    public ImageView fullScreenButton;

    // 重缓冲状态面板
    public LinearLayout loadingPanel;
    public TextView loadingTip;

    // 信息层面板
    public LinearLayout positionPanel;
    public TextView positionCurrent;
    public ProgressBar positionProgress;

    public LinearLayout brightnessPanel;
    public ProgressBar brightnessProgress;

    public LinearLayout volumePanel;
    public ProgressBar volumeProgress;

    // 错误/完成面板
    public LinearLayout errorPanel;
    public TextView errorText;
    public TextView replayText;
    public LinearLayout completedPanel;

    public LottieAnimView loadingAnim;

    /**
     * Puts the overlay back to its first-load look: cover image shown, play button unselected,
     * progress cleared, mute icon open and panels hidden.
     */
    @Override
    public void reset() {
        controllerVisible = false;
        cancelHide();

        defaultBgImage.setVisibility(VISIBLE);
        centerStart.setVisibility(playButtonVisible ? VISIBLE : GONE);
        centerStart.setSelected(false);
        bottomBar.setVisibility(INVISIBLE);
        seekBar.setProgress(0);
        seekBar.setSecondaryProgress(0);
        muteButton.setImageResource(R.drawable.ic_media_player_mute_open);

        updateEnlargeButton();
        updateShareVisibility();

        topBar.setVisibility(VISIBLE);
        backButton.setVisibility(backButtonVisible ? VISIBLE : GONE);
        backButton.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_media_player_back));
        titleText.setVisibility(GONE);
        liveStatus.setVisibility(GONE);

        setLoadingVisible(false);
        errorPanel.setVisibility(GONE);
        completedPanel.setVisibility(GONE);
        // Ends by applying the portrait layout. That calls the player's render mode setter, so a
        // player must be set before reset runs.
        setFullScreen(false);
    }

    /**
     * Uses the share flag for the current screen mode, and shows the button only while the
     * controls are visible.
     */
    public void updateShareVisibility() {
        if (isFullScreen) {
            shareButton.setVisibility(controllerVisible && fullScreenShareVisible ? VISIBLE : INVISIBLE);
        } else {
            shareButton.setVisibility(controllerVisible && portraitShareVisible ? VISIBLE : INVISIBLE);
        }
    }

    /**
     * In full screen the button shrinks the view and can be hidden by switchToPortraitEnable. In
     * portrait the enlarge button always shows.
     */
    public final void updateEnlargeButton() {
        if (isFullScreen) {
            fullScreenButton.setImageResource(R.drawable.ic_media_player_shrink);
            fullScreenButton.setVisibility(switchToPortraitEnable ? VISIBLE : INVISIBLE);
        } else {
            fullScreenButton.setImageResource(R.drawable.ic_media_player_enlarge);
            fullScreenButton.setVisibility(VISIBLE);
        }
    }

    /**
     * Live streams never show position, duration or seek bar. On-demand video shows them in full
     * screen, and in portrait only when seekBarVisibleInPortrait is set.
     */
    public final void updateSeekVisibility() {
        if (isLive) {
            positionText.setVisibility(View.INVISIBLE);
            durationText.setVisibility(View.INVISIBLE);
            seekBar.setVisibility(View.INVISIBLE);
        } else {
            if (isFullScreen || seekBarVisibleInPortrait) {
                positionText.setVisibility(View.VISIBLE);
                durationText.setVisibility(View.VISIBLE);
                seekBar.setVisibility(View.VISIBLE);
            } else {
                positionText.setVisibility(View.INVISIBLE);
                durationText.setVisibility(View.INVISIBLE);
                seekBar.setVisibility(View.INVISIBLE);
            }
        }
    }

    public final void updateBackButton() {
        backButton.setVisibility(VISIBLE);
        if (isFullScreen) {
            backButton.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_media_player_full_back));
        } else {
            backButton.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_media_player_back));
        }
    }

    /**
     * Any failure while reading the display is logged and swallowed, so the default slop and
     * screen sizes stay in use.
     */
    public final void initScreenSize() {
        try {
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics dm = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(dm);
            // Sides are taken as max and min, so the values stay correct whatever the orientation
            // at the time of the call.
            screenLongSide = Math.max(dm.heightPixels, dm.widthPixels);
            screenShortSide = Math.min(dm.heightPixels, dm.widthPixels);
        } catch (Throwable e) {
            Timber.INSTANCE.b(e.getMessage());
        }
    }

    /**
     * Gesture handling checks this before reading or writing the activity's window brightness.
     */
    public final boolean isActivityAlive() {
        return activity != null && !activity.isFinishing();
    }

    /**
     * Every action here, including the mute toggle, needs both a player and a controller listener.
     * Without either, taps are ignored after being tracked.
     */
    @Override
    public void onClick(View v) {
        ClickTracker.onClick(this, v);
        if (mediaPlayer != null && mediaControllerListener != null) {
            int id = v.getId();
            if (id == R.id.media_player_controller_rl) {
                // Tapping the video area toggles the controls only in states 2, 3 and 4. In other
                // states the error, completed or loading panels own the screen.
                if (mediaPlayer.getPlayState() == 2 || mediaPlayer.getPlayState() == 3 || mediaPlayer.getPlayState() == 4) {
                    setControllerUIVisible(!controllerVisible);
                    mediaControllerListener.onControllerVisibilityChanged(controllerVisible);
                }
            } else if (id == R.id.media_player_center_start) {
                mediaControllerListener.onPlayClick();
            } else if (id == R.id.media_player_gprs_daily_play_v) {
                mediaControllerListener.onMobileDataPlayClick();
            } else if (id == R.id.media_player_back) {
                mediaControllerListener.onBackClick();
            } else if (id == R.id.media_player_mute_iv) {
                setMute(!mute);
            } else if (id == R.id.media_player_full_screen) {
                mediaControllerListener.onFullScreenClick();
            } else if (id == R.id.media_player_replay || id == R.id.media_player_retry) {
                mediaControllerListener.onReplayClick();
            } else if (id == R.id.media_player_share_iv) {
                mediaControllerListener.onShareClick();
            } else if (id == R.id.media_player_bitrates) {
                ToastUtils.INSTANCE.show("切换分辨率");
            }
        }
    }

    @Override
    public void onBitrateChanged(TXBitrateItem currentBitrate, ArrayList<TXBitrateItem> bitrates) {
    }

    /**
     * The states arrive as plain ints from the player. Each case sets the full group of views it
     * depends on, so the order in which states arrive does not leave stale panels.
     */
    @Override
    public void onPlayStateChanged(int state) {
        Timber.INSTANCE.a("播放状态值 --->> " + state);
        switch (state) {
            case 1: { // 准备中
                setLoadingVisible(true);
                loadingTip.setText(context.getResources().getString(R.string.video_preparing_tip));
                errorPanel.setVisibility(GONE);
                completedPanel.setVisibility(GONE);
                bottomBar.setVisibility(GONE);
                centerStart.setVisibility(GONE);
            }
            break;
            // Shows loading with a different tip from state 1. Unlike state 1, it keeps the bottom
            // bar and marks the play button selected, and it keeps the auto-hide running.
            case 4: {
                setLoadingVisible(true);
                centerStart.setSelected(true);
                loadingTip.setText(context.getResources().getString(R.string.video_loading_tip));
                scheduleHide();
            }
            break;
            // Clears loading, the completed panel and the cover image. It then reapplies the
            // stored mute flag to both the icon and the player, because states 3, -1 and 6
            // force-mute the player without changing that flag.
            case 2: {
                setLoadingVisible(false);
                completedPanel.setVisibility(GONE);
                defaultBgImage.setVisibility(GONE);
                centerStart.setSelected(true);
                scheduleHide();
                // Redrawing the icon here keeps it correct even if the flag changed while the
                // player was not in this state.
                muteButton.setImageResource(mute ? R.drawable.ic_media_player_mute_close : R.drawable.ic_media_player_mute_open);
                updatePlayback(false);
            }
            break;
            // The controls stay up with no auto-hide, and the player is force-muted while the
            // user's mute choice is kept.
            case 3: {
                setLoadingVisible(false);
                centerStart.setSelected(false);
                cancelHide();
                updatePlayback(true);
            }
            break;
            // The error panel replaces the controls and live badge, and the cover image returns.
            case -1: { // 出错
                setLoadingVisible(false);
                setControllerUIVisible(false);
                liveStatus.setVisibility(GONE);
                errorPanel.setVisibility(VISIBLE);
                defaultBgImage.setVisibility(VISIBLE);
                updatePlayback(true);
                // The message depends on connectivity at the moment of the error, so with no
                // network the user sees the network tip, not a generic play error.
                if (NetworkStatus.INSTANCE.isConnected(context))
                    errorText.setText(R.string.video_play_error_tip);
                else
                    errorText.setText(R.string.video_network_error_tip);
            }
            break;
            // The completed panel replaces the controls, and the player is force-muted.
            case 6: { // 播放完成
                setLoadingVisible(false);
                liveStatus.setVisibility(GONE);
                setControllerUIVisible(false);
                updatePlayback(true);
                completedPanel.setVisibility(VISIBLE);
                // For live streams the replay text is disabled and loses its icon, so a tap on it
                // does nothing. On-demand video gets a clickable replay prompt with an icon.
                if (isLive) {
                    replayText.setEnabled(false);
                    replayText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    replayText.setText(R.string.live_complete_wait_playback);
                } else {
                    replayText.setEnabled(true);
                    replayText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_media_player_replay, 0, 0, 0);
                    replayText.setText(R.string.video_click_replay);
                }
            }
            break;
            default:
                break;
        }
    }

    /**
     * Runs for both user drags and programmatic updates and keeps the position label in step with
     * the bar. A zero or unknown duration leaves the label alone.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (mediaPlayer != null && mediaPlayer.getDuration() > 0) {
            long durationMs = mediaPlayer.getDuration();
            // The bar's progress is taken as a percentage of the duration. For example, progress
            // 50 of a 120000 ms video gives 60000 ms.
            long targetMs = durationMs * progress / 100L;
            positionText.setText(ScreenUtils.formatDuration(targetMs));
        }
    }

    /**
     * Setting userTracking stops onProgress and showSeekPreview from moving the bar under the
     * finger. Cancelling the hide keeps the controls up during the drag.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        userTracking = true;
        cancelHide();
    }

    /**
     * Seeks only on release, not on every move, so one drag gives one seek request.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        SeekTracker.onStopTrackingTouch(this, seekBar);
        if (mediaPlayer != null && mediaControllerListener != null) {
            long durationMs = mediaPlayer.getDuration();
            // Float math here matches showSeekPreview. For example, 40 percent of 90000 ms gives
            // 36000 ms.
            long targetMs = (long) (durationMs * seekBar.getProgress() / 100.0f);
            mediaControllerListener.onSeekTo(targetMs);
            // Clearing the flag lets onProgress drive the bar again, and the auto-hide countdown
            // restarts.
            userTracking = false;
            scheduleHide();
        }

    }

    /**
     * Returning false passes the event on to the touch area's own handling, so a plain tap still
     * reaches onClick. Returning true on the release of a finished gesture takes that release
     * away, so a swipe does not also toggle the controls.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Gestures are active only in full screen, with a live activity and a player. Outside full
        // screen every event passes straight through.
        if (isFullScreen && isActivityAlive() && mediaPlayer != null) {
            int state = mediaPlayer.getPlayState();
            // In states -1, 6, 1 and 0, gestures are off. Any leftover preview panel is cleared so
            // one cannot stick on screen across a state change.
            if (state == -1 || state == 6 || state == 1 || state == 0) {
                hidePositionPanel();
                hideBrightnessPanel();
                hideVolumePanel();
                return false;
            }
        } else {
            return false;
        }
        float x = event.getX(), y = event.getY();
        switch (event.getAction()) {
            // A new touch drops any axis locked by the previous gesture.
            case MotionEvent.ACTION_DOWN:
                touchStartX = x;
                touchStartY = y;
                seeking = adjustingVolume = adjustingBrightness = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = x - touchStartX;
                float dy = y - touchStartY;

                // 判定方向
                if (!seeking && !adjustingVolume && !adjustingBrightness) {
                    // The first axis to pass the slop locks the gesture until the next down event.
                    // Horizontal is tested first, so a diagonal move that passes both at once
                    // becomes a seek.
                    if (Math.abs(dx) >= touchSlop) {
                        seeking = true;
                        seekStartPosition = mediaPlayer.getCurrentPosition();
                    } else if (Math.abs(dy) >= touchSlop) {
                        // This path only runs in full screen, which is landscape, so the width is
                        // the long side. A start in the left half adjusts brightness and the right
                        // half adjusts volume.
                        if (touchStartX < screenLongSide * 0.5f) {
                            // The starting brightness is read once, when the gesture locks, so
                            // each later move is measured from that fixed base rather than adding
                            // up.
                            adjustingBrightness = true;

                            brightnessStart = activity.getWindow().getAttributes().screenBrightness;
                            // A window brightness of -1 means the window follows the system
                            // setting. The system value is then divided by 255 to get a start
                            // point on the same 0 to 1 scale.
                            if (brightnessStart == -1) brightnessStart = ScreenUtils.getScreenBrightness(activity) / 255f;
                        } else {
                            // The volume base is likewise captured once, when the gesture locks.
                            adjustingVolume = true;
                            volumeStart = mediaPlayer.getVolume();
                        }
                    }
                }
                // On live streams a horizontal swipe still locks the axis but never previews or
                // seeks.
                if (seeking && !isLive) {
                    long duration = mediaPlayer.getDuration();
                    float side = screenShortSide;
                    // A swipe across the full short side of the screen covers the whole duration.
                    // For example, starting at 30000 ms with dx 360 px on a 720 px side and a
                    // 600000 ms video, the target is 30000 + 300000 = 330000 ms.
                    seekTarget = (long) (seekStartPosition + (dx * duration) / side);
                    // Clamping keeps the target within 0 and the duration, whatever the swipe
                    // overshoot.
                    seekTarget = Math.max(0, Math.min(duration, seekTarget));
                    // The percentage feeds the preview panel and seek bar. In the example above,
                    // 330000 of 600000 gives 55.
                    int percent = (int) (seekTarget * 100f / duration);
                    showSeekPreview(duration, percent);
                }
                // The y axis grows downward, so dy is negated to make an upward swipe brighten.
                if (adjustingBrightness) {
                    dy = -dy;
                    // Half the long side changes brightness by the full 0 to 1 range. For example,
                    // a 640 px upward swipe on a 1280 px side adds 1.0, so a start of 0.3 clamps
                    // to 1 and the panel shows 100.
                    float delta = dy * 2f / screenLongSide;
                    float b = Math.max(0, Math.min(brightnessStart + delta, 1));
                    ScreenUtils.setScreenBrightness(activity, b);
                    showBrightnessProgress((int) (b * 100));
                }
                // The volume swipe negates dy on its own copy, because only one of the brightness
                // and volume flags is ever set within one gesture.
                if (adjustingVolume) {
                    dy = -dy;
                    int maxVolume = mediaPlayer.getMaxVolume();
                    // As with brightness, half the long side spans the full volume range, and the
                    // int cast truncates. For example, maxVolume 15 and a 320 px swipe on 1280 px
                    // gives 7.5, so 7. A start of 5 then gives 12, shown as 80 percent.
                    int delta = (int) (dy * maxVolume * 2f / screenLongSide);
                    int target = Math.max(0, Math.min(maxVolume, volumeStart + delta));
                    mediaPlayer.setVolume(target);
                    showVolumeProgress((int) (target * 100f / maxVolume));
                }
                break;
            // Cancel and outside are handled like a release, so an interrupted swipe still commits
            // its seek and closes its panel.
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
            case MotionEvent.ACTION_UP:
                // The seek is committed only at the end of the gesture with the last clamped
                // target, so moves only update the preview.
                if (seeking && !isLive) {
                    mediaControllerListener.onSeekTo(seekTarget);
                    seeking = false;
                    hidePositionPanel();
                    return true;
                }
                // Brightness is already applied live during the move. At the end only the listener
                // is told and the panel closes.
                if (adjustingBrightness) {
                    if (mediaControllerListener != null)
                        mediaControllerListener.onBrightnessChanged();
                    hideBrightnessPanel();
                    return true;
                }
                if (adjustingVolume) {
                    hideVolumePanel();
                    return true;
                }
                // A release that locked no axis falls through to false, so it stays a normal tap.
                break;
        }
        return false;
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }

    /**
     * In full screen the back button always shows, because there it is the way out of full screen.
     * The flag is still stored for the next portrait layout.
     */
    public void setBackButtonVisible(boolean show) {
        this.backButtonVisible = show;
        if (isFullScreen) {
            backButton.setVisibility(VISIBLE);
        } else {
            backButton.setVisibility(backButtonVisible ? VISIBLE : GONE);
        }
    }

    public void setIsSwitchToPortraitEnable(boolean enable) {
        this.switchToPortraitEnable = enable;
        updateEnlargeButton();
    }

    public void setIsLive(boolean live) {
        this.isLive = live;
        updateSeekVisibility();
    }

    public void setIsMediaPlayerAudio(boolean audio) {
        this.isMediaPlayerAudio = audio;
    }

    public void setPlayButtonVisible(boolean playButtonVisible) {
        this.playButtonVisible = playButtonVisible;
        centerStart.setVisibility(this.playButtonVisible ? VISIBLE : GONE);
    }

    public void setShareFlags(boolean enableInPortrait, boolean enableInFullScreen) {
        portraitShareVisible = enableInPortrait;
        fullScreenShareVisible = enableInFullScreen;
        updateShareVisibility();
    }

    public void setSeekBarVisibleInPortrait(boolean seekBarVisibleInPortrait) {
        this.seekBarVisibleInPortrait = seekBarVisibleInPortrait;
        updateSeekVisibility();
    }

    /**
     * A zero resource id is ignored, so the earlier image stays. The stored image is applied to
     * the centre button only by the portrait branch of setFullScreen.
     */
    public void setPlayImageResource(int playImageResource) {
        if (playImageResource != 0) {
            this.playImageResource = playImageResource;
        }
    }

    /**
     * Re-lays out the top and bottom bars for the new mode. The flag is set first because each
     * helper called here reads it.
     */
    public void setFullScreen(boolean fullScreen) {
        this.isFullScreen = fullScreen;
        if (isFullScreen) {
            mediaPlayer.setRenderMode(1);
            topBar.setVisibility(VISIBLE);
            updateSeekVisibility();
            updateEnlargeButton();
            updateBackButton();
            centerStart.setImageResource(R.drawable.ic_video_play_selector);
            titleText.setVisibility(VISIBLE);
            liveStatus.setVisibility(isLive ? VISIBLE : GONE);
            liveStatus.playLoading();
            shareButton.setVisibility(controllerVisible && fullScreenShareVisible ? VISIBLE : INVISIBLE);
            int _30Dp = 30;
            // In full screen both bars are inset on each side by the status bar height plus 30 dp,
            // so the controls clear the status bar area.
            int p = ScreenUtil.INSTANCE.getStatusBarHeight() + DensityUtils.dp2px(_30Dp);
            topBar.setPadding(p, 0, p, 0);
            bottomBar.setPadding(p, 0, p, 0);
        } else {
            // Portrait uses the caller's play image, hides the title and applies the portrait
            // share flag. It also shows the back button only when backButtonVisible is set.
            mediaPlayer.setRenderMode(1);
            updateBackButton();
            setBackButtonVisible(backButtonVisible);
            updateSeekVisibility();
            updateEnlargeButton();
            centerStart.setImageResource(playImageResource);
            titleText.setVisibility(GONE);
            liveStatus.setVisibility(isLive ? VISIBLE : GONE);
            liveStatus.playLoading();
            shareButton.setVisibility(controllerVisible && portraitShareVisible ? VISIBLE : INVISIBLE);
            // The portrait top bar gets only bottom padding, while the bottom bar gets 10 dp on
            // each side.
            topBar.setPadding(0, 0, 0, DensityUtils.dp2px(10));
            int _10Dp = 10;
            bottomBar.setPadding(DensityUtils.dp2px(_10Dp), 0, DensityUtils.dp2px(_10Dp), 0);
        }
    }

    public void setMediaPlayer(VideoPlayer mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
    }

    public void setOnIMediaControllerListener(MediaControllerListener mediaControllerListener) {
        this.mediaControllerListener = mediaControllerListener;
    }

    public void setOnIAudioPlayListener(AudioPlayListener audioPlayListener) {
        this.audioPlayListener = audioPlayListener;
    }

    public void setScreenModeChanged(ScreenModeListener screenModeChanged) {
        this.screenModeListener = screenModeChanged;
    }

    /**
     * Progress ticks are ignored during a seek-bar drag or a swipe seek, so the preview the user
     * is steering is not overwritten.
     */
    @Override
    public void onProgress(int playProgress, int bufferProgress, long duration, long playable) {
        if (!userTracking && !seeking) {
            seekBar.setSecondaryProgress(bufferProgress);
            seekBar.setProgress(playProgress);
            positionText.setText(ScreenUtils.formatDuration(duration));
            durationText.setText(ScreenUtils.formatDuration(playable));
        }
    }

    /**
     * Touch handling goes through setOnTouchListener rather than an overridden onTouchEvent, and
     * the tap path stays on onClick, hence the suppressed accessibility lint.
     */
    @SuppressLint("ClickableViewAccessibility")
    public final void init(Context context) {
        this.context = context;
        this.activity = ScreenUtils.getActivity(this.context);
        // The layout is inflated into this view, so the bound children below are direct
        // descendants of the controller.
        View view = LayoutInflater.from(this.context).inflate(R.layout.view_media_controller, this, true);
        bindViews(view);
        initScreenSize();
        // Listeners are attached only after binding and screen sizing, because the callbacks read
        // the bound views and the measured screen sides.
        seekBar.setOnSeekBarChangeListener(this);
        touchArea.setOnTouchListener(this);
    }

    /**
     * The layout must contain every id looked up here, because later code uses these fields
     * without null checks.
     */
    public final void bindViews(View view) {
        touchArea = view.findViewById(R.id.media_player_controller_rl);
        defaultBgImage = view.findViewById(R.id.media_player_default_bg_image);
        centerStart = view.findViewById(R.id.media_player_center_start);
        topBar = view.findViewById(R.id.media_player_top);
        backButton = view.findViewById(R.id.media_player_back);
        titleText = view.findViewById(R.id.media_player_title);
        liveStatus = view.findViewById(R.id.media_player_live_status);
        shareButton = view.findViewById(R.id.media_player_share_iv);
        bottomBar = view.findViewById(R.id.media_player_bottom);
        muteButton = view.findViewById(R.id.media_player_mute_iv);
        positionText = view.findViewById(R.id.media_player_position);
        durationText = view.findViewById(R.id.media_player_duration);
        bitratesText = view.findViewById(R.id.media_player_bitrates);
        seekBar = view.findViewById(R.id.media_player_seek);
        fullScreenButton = view.findViewById(R.id.media_player_full_screen);
        loadingPanel = view.findViewById(R.id.media_player_loading);
        loadingTip = view.findViewById(R.id.media_player_loading_tip);
        positionPanel = view.findViewById(R.id.media_player_change_position);
        positionCurrent = view.findViewById(R.id.media_player_change_position_current);
        positionProgress = view.findViewById(R.id.media_player_change_position_progress);
        brightnessPanel = view.findViewById(R.id.media_player_change_brightness);
        brightnessProgress = view.findViewById(R.id.media_player_change_brightness_progress);
        volumePanel = view.findViewById(R.id.media_player_change_volume);
        volumeProgress = view.findViewById(R.id.media_player_change_volume_progress);
        errorPanel = view.findViewById(R.id.media_player_error);
        errorText = view.findViewById(R.id.media_player_error_tv);
        replayText = view.findViewById(R.id.media_player_replay);
        completedPanel = view.findViewById(R.id.media_player_completed);
        loadingAnim = view.findViewById(R.id.media_player_loading_anim);

        // The retry view is not kept in a field; it only needs a click route to onReplayClick.
        view.findViewById(R.id.media_player_retry).setOnClickListener(this);
        centerStart.setOnClickListener(this);
        backButton.setOnClickListener(this);
        muteButton.setOnClickListener(this);
        centerStart.setOnClickListener(this);
        fullScreenButton.setOnClickListener(this);
        replayText.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        bitratesText.setOnClickListener(this);
        touchArea.setOnClickListener(this);
    }

    /**
     * Leaving full screen goes through the back button's normal click path. The listener is then
     * told after 600 ms, while outside full screen it is told at once.
     */
    public void switchScreenMode() {
        if (isFullScreen) {
            // performClick routes through onClick, so the back callback fires only when a player
            // and controller listener are set.
            backButton.performClick();
            liveStatus.postDelayed(() -> {
                if (screenModeListener != null) screenModeListener.onDone();
            }, 600);
        } else if (screenModeListener != null) {
            screenModeListener.onDone();
        }
    }

    /**
     * Reports the user's mute choice, not whether the player is muted right now, since state
     * changes can force-mute the player without touching this flag.
     */
    public boolean isMute() {
        return mute;
    }

    /**
     * Clears the mute flag and icon only and calls nothing on the player. The next state 2 change,
     * or any updatePlayback(false), then unmutes it.
     */
    public void unmute() {
        if (mediaPlayer != null) {
            mute = false;
            muteButton.setImageResource(R.drawable.ic_media_player_mute_open);
        }
    }

    /**
     * Loads the cover image as a bitmap through Glide into the default background view. When the
     * request is cleared, the given color is applied as that view's background.
     */
    public void loadBackgroundImage(String url, int blurBackground) {
        Glide.with(this).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onLoadCleared(Drawable placeholder) {
                // The second argument is used as a color int here, not a resource id.
                getBgImage(MediaControllerView.this).setBackgroundColor(blurBackground);
            }

            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                // The decoded bitmap replaces the cover image's content directly, with no
                // transition applied.
                getBgImage(MediaControllerView.this).setImageBitmap(resource);
            }
        });
    }

    /**
     * Static accessor used by the anonymous Glide target to reach the enclosing view's cover
     * image.
     */
    public static AsyncImageView getBgImage(MediaControllerView view) {
        return view.defaultBgImage;
    }

    /**
     * Each constructor runs init, so views are inflated and bound before any setter or callback
     * can touch them.
     */
    public MediaControllerView(Context context) {
        super(context);
        new ArrayList<>();
        init(context);
    }

    public MediaControllerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        new ArrayList<>();
        init(context);
    }

    public MediaControllerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        new ArrayList<>();
        init(context);
    }
}
