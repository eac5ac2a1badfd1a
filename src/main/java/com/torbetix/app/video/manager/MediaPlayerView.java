/*
 * Embeds a video player and its on-screen controller in a layout and moves the video between the
 * inline layout and the activity's content view for full screen. initView wires a
 * MediaPlayerWrapper, a MediaControllerView and a cloud video view together, and the controller's
 * clicks come back through controllerListener to drive playback and full-screen changes.
 * setUpWithOptions must run before playback: it loads the URL, optionally starts playing, and
 * registers a brightness observer and a network-change callback that release or stop later
 * unregister. The shared flags fullScreen, screenMode, orientation and justFullScreenPlay decide
 * whether the orientation sensor, back button and full-screen button enter or leave full screen.
 */
package com.torbetix.app.video.manager;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.database.ContentObserver;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.OrientationEventListener;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.wltsdk.base.network.GlobalNetworkChangeManager;
import com.tencent.wltsdk.base.network.NetworkStateData;
import com.torbetix.app.R;
import com.torbetix.app.utils.Timber;

import app.util.NetworkUtil;
import app.lib.base.media.listener.MediaControllerListener;
import app.player.listener.MediaPlayerViewListener;
import app.player.listener.ShareClickListener;
import app.player.vod.AudioPlayerChangedEvent;
import app.player.vod.LiveAbnormalListener;
import app.player.vod.MediaPlayerWrapper;
import app.player.util.ScreenUtils;
import app.alarm.ToastUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MediaPlayerView extends RelativeLayout implements Function1<NetworkStateData, Unit> {
  public ViewGroup videoContainer;
  public MediaPlayerWrapper mediaPlayer;
  public MediaControllerView mediaController;
  public Activity activity;
  /**
   * Starts from the current configuration in initView and is updated only by enterFullScreen and a
   * successful exitFullScreen.
   */
  public boolean fullScreen;
  /**
   * Last orientation picked by the sensor callback; it is compared before any switch so a steady
   * tilt does not retrigger full screen on every sensor event.
   */
  public int screenMode = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
  /**
   * When true, the back button finishes the activity instead of leaving full screen, and the
   * full-screen button does nothing.
   */
  public boolean justFullScreenPlay;
  public String audioPlayerId = "";
  public MediaPlayerViewListener playerListener;
  public ShareClickListener shareListener;
  /**
   * Lets brightnessObserver act only once until the controller reports a brightness change through
   * onBrightnessChanged, which clears it.
   */
  public boolean brightnessAdjusted = false;
  public LiveAbnormalListener liveAbnormalListener;

  public MediaPlayerView(Context context) {
    this(context, null);
  }

  public MediaPlayerView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public MediaPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // Field initializers such as controllerListener and brightnessObserver have already run after
    // super returns, so initView below can hand controllerListener to the controller.
    new FrameLayout.LayoutParams(
        FrameLayout.LayoutParams.MATCH_PARENT,
        FrameLayout.LayoutParams.MATCH_PARENT
    );
    initView(context);
  }

  /**
   * The no-argument Handler binds to the looper of the thread constructing the view, so onChange
   * is delivered on that thread.
   */
  public ContentObserver brightnessObserver = new ContentObserver(new Handler()) {
    @Override
    public void onChange(boolean selfChange) {
      super.onChange(selfChange);
      if (!brightnessAdjusted) {
        brightnessAdjusted = true;
        // Runs only on the first system brightness change after the flag was cleared; later
        // changes are ignored until the controller resets the flag.
        ScreenUtils.setScreenBrightness(activity, -1.0F);
      }
    }
  };
  public OrientationEventListener orientationListener;
  /**
   * Orientation passed to the last enterFullScreen call, used to skip a repeat request for the
   * same orientation.
   */
  public int orientation;

  private void setOrientationEventListener(Context context) {
    orientationListener = new OrientationEventListener(context) {
      @Override
      public void onOrientationChanged(int orientation) {
        // -1 is OrientationEventListener.ORIENTATION_UNKNOWN, reported when the device lies flat,
        // so no mode is chosen.
        if (orientation == -1) {
          return;
        }
        try {
          // mediaPlayer、MediaController 不为空
          if (mediaPlayer == null || mediaController == null) {
            return;
          }
          // Throws SettingNotFoundException if the setting is missing; it is caught below and only
          // logged.
          int lockType = Settings.System.getInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION);
          // 1 打开自动旋转 0 为关闭
          if (lockType == 1) {
            int playbackState = mediaPlayer.getPlayState();

            // Rotation is followed only while the player reports state 2 or 3; in any other state
            // the sensor is ignored.
            if (playbackState == 2 || playbackState == 3) {
              // Angles fall into three bands with gaps between them, e.g. 270 gives landscape, 90
              // gives reverse landscape, 10 or 340 gives portrait, while 45, 180 or 310 change
              // nothing, so a device held near a boundary does not flip back and forth.
              if ((orientation >= 0 && orientation <= 30) || (orientation >= 330)) {
                if (screenMode != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                  screenMode = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                  exitFullScreen();
                }
              } else if (orientation >= 240 && orientation <= 300) {
                if (screenMode != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                  screenMode = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                  enterFullScreen(screenMode);
                }
              } else if ((orientation >= 60 && orientation <= 120)) {
                if (screenMode != ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                  screenMode = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                  enterFullScreen(screenMode);
                }
              }
            }
          }
        } catch (Settings.SettingNotFoundException e) {
          Timber.INSTANCE.b(e.getMessage());
        }
      }
    };
  }

  public MediaControllerListener controllerListener = new MediaControllerListener() {
    @Override
    public void onControllerVisibilityChanged(boolean isFullScreen) {

    }

    @Override
    public void onBackClick() {
      // 点击退出
      if (fullScreen && !justFullScreenPlay) {
        exitFullScreen();
      } else {
        if (isActivityAlive()) {
          activity.finish();
        }
      }
    }

    @Override
    public void onShareClick() {
      if (shareListener != null) {
        // Passes the current full-screen flag so the share handler can tell which layout the click
        // came from.
        shareListener.onFullscreenChanged(fullScreen);
      }
    }

    @Override
    public void onMobileDataPlayClick() {
      mediaPlayer.startPlay();
      if (playerListener != null) {
        playerListener.onPlayStateChanged(mediaPlayer.getPlayState());
      }
    }

    @Override
    public void onPlayClick() {
      // Pauses while playing; otherwise togglePlay decides how to start or continue, and listeners
      // get the state read after the call.
      if (mediaPlayer.isPlaying()) {
        mediaPlayer.pause();
      } else {
        mediaPlayer.togglePlay();
      }
      if (playerListener != null) {
        playerListener.onPlayStateChanged(mediaPlayer.getPlayState());
      }
    }

    @Override
    public void onReplayClick() {
      mediaPlayer.startPlay();
      if (playerListener != null) {
        playerListener.onPlayStateChanged(mediaPlayer.getPlayState());
      }
    }

    @Override
    public void onBrightnessChanged() {
      brightnessAdjusted = false;
    }

    @Override
    public void onFullScreenClick() {
      if (justFullScreenPlay) {
        return;
      }
      if (fullScreen) {
        exitFullScreen();
      } else {
        enterFullScreen(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
      }
    }

    @Override
    public void onSeekTo(long position) {
      // In state 3 the player is resumed before seeking, so seeking from that state also restarts
      // playback.
      if (mediaPlayer.getPlayState() == 3) {
        mediaPlayer.resume();
      }
      mediaPlayer.seekTo(position);
      if (playerListener != null) {
        playerListener.onPlayStateChanged(mediaPlayer.getPlayState());
      }
    }
  };

  public final void initView(Context context) {
    // The activity is resolved once here and used by every full-screen, brightness and back-button
    // path; when it is null those paths do nothing.
    activity = ScreenUtils.getActivity(context);
    LayoutInflater.from(context).inflate(R.layout.view_media_player, this, true);
    videoContainer = findViewById(R.id.media_player_video_container_rr);
    mediaController = findViewById(R.id.view_media_player_controller_mcv);
    TXCloudVideoView playerView = findViewById(R.id.view_media_player_tcvv);
    mediaPlayer = new MediaPlayerWrapper(context);
    mediaPlayer.setVideoView(playerView);
    // The controller both receives player callbacks and holds a reference to the player, so the
    // two stay in step without going through this view.
    mediaPlayer.setCallback(mediaController);
    mediaController.setMediaPlayer(mediaPlayer);
    mediaController.setOnIMediaControllerListener(controllerListener);
    setOrientationEventListener(context);
    // The sensor listener is created but left disabled; rotation only switches full screen after
    // someone calls enable on orientationListener.
    disableOrientationListener();
    fullScreen = context.getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT;
  }

  public final void enterFullScreen(int orientation) {
    // 不是 App 上下文
    if (!isActivityAlive()) {
      return;
    }
    // A repeat request for the same orientation is ignored, but switching from landscape to
    // reverse landscape while already full screen runs again and only re-requests the orientation.
    if (fullScreen && this.orientation == orientation) {
      return;
    }
    ScreenUtils.enterFullscreen(activity);
    // Any value other than SCREEN_ORIENTATION_LANDSCAPE is treated as reverse landscape.
    if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
      activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    } else {
      activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
    }
    // 控制视频在全屏和窗口之间
    if (videoContainer.getParent() != null) {
      ((ViewGroup) videoContainer.getParent()).removeView(videoContainer);
    }
    // The container is reparented into the activity's content frame with MATCH_PARENT, so it
    // covers the whole window above the rest of the layout.
    ViewGroup contentView = activity.findViewById(android.R.id.content);
    FrameLayout.LayoutParams matchParent = new FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT
    );
    contentView.addView(videoContainer, matchParent);
    fullScreen = true;
    this.orientation = orientation;
    // 设置 MediaController 为全屏状态
    mediaController.setPlayButtonVisible(mediaPlayer.getPlayState() == 0);
    mediaController.setFullScreen(true);
  }

  public boolean exitFullScreen() {
    try {
      // Returns false without changes when the activity is gone or the view is not full screen;
      // callers such as tryExitFullScreen use the result to know whether anything was undone.
      if (!isActivityAlive() || !fullScreen) {
        return false;
      }
      ScreenUtils.exitFullscreen(activity);
      activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

      ViewGroup contentView = activity.findViewById(android.R.id.content);
      // The container is moved back with MATCH_PARENT params and appended last in this
      // RelativeLayout. If it was never in contentView, it stays where it is.
      contentView.removeView(videoContainer);

      FrameLayout.LayoutParams windowParam = new FrameLayout.LayoutParams(
          FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT
      );
      if (videoContainer.getParent() == null) {
        addView(videoContainer, windowParam);
      }

      fullScreen = false;
      mediaController.setFullScreen(false);
      return true;
    } catch (Throwable throwable) {
      // Any failure while reparenting is logged and reported as false, and fullScreen keeps its
      // old value.
      Timber.INSTANCE.b(throwable.getMessage());
      return false;
    }
  }

  public final boolean isActivityAlive() {
    return activity != null && !activity.isFinishing();
  }

  public boolean tryExitFullScreen() {
    boolean shouldExit = mediaController != null && fullScreen;
    // Returns true only when full screen was active and the exit actually ran, so a caller can
    // tell whether the event was used.
    return shouldExit && exitFullScreen();
  }

  public boolean isFullScreen() {
    return fullScreen;
  }

  public void release() {
    if (mediaPlayer != null) {
      mediaPlayer.destroy();
    }
    // The observer and network callback registered in setUpWithOptions are removed here and in
    // stop; without this the view keeps receiving them after the player is gone.
    unregisterBrightnessObserver();
    GlobalNetworkChangeManager.INSTANCE.unRegisterNetworkChangeListener(this);
  }

  public void pause() {
    if (mediaPlayer != null) {
      mediaPlayer.pause();
    }
  }

  public void resume() {
    if (mediaPlayer != null) {
      mediaPlayer.resume();
      // After resuming, playback is started again when a URL is set and the state is not 0.
      stopIfPlaying();
    }
  }

  public void stop() {
    if (mediaPlayer != null) {
      mediaPlayer.stop();
    }
    unregisterBrightnessObserver();
    GlobalNetworkChangeManager.INSTANCE.unRegisterNetworkChangeListener(this);
  }

  public final void stopIfPlaying() {
    // Needs mediaPlayer to be non-null; resume is the only caller shown and checks that first.
    if (TextUtils.isEmpty(mediaPlayer.getUrl())) {
      // 没有数据，不操作
    } else if (mediaPlayer.getPlayState() != 0) {
      mediaPlayer.startPlay();
    }
  }

  public void disableOrientationListener() {
    if (orientationListener != null) {
      orientationListener.disable();
    }
  }

  public void setOnShareClickListener(ShareClickListener shareClickListener) {
    this.shareListener = shareClickListener;
  }

  public void setUp(
      String mediaUrl,
      String title,
      String coverUrl,
      boolean isLive,
      boolean backButtonVisible,
      boolean playButtonVisible,
      boolean sharable,
      boolean autoHide
  ) {
    // The plain setup always passes autoPlay as true; whether playback starts still depends on the
    // live flag, ScreenUtils.isAutoPlayAllowed and a non-empty URL.
    setUpWithOptions(
        mediaUrl,
        title,
        coverUrl,
        isLive,
        backButtonVisible,
        playButtonVisible,
        sharable,
        autoHide,
        true
    );
  }

  public void setUpWithOptions(
      String streamUrl,
      String title,
      String coverUrl,
      boolean isLive,
      boolean backVisible,
      boolean playVisible,
      boolean sharable,
      boolean autoHide,
      boolean autoPlay
  ) {
    if (mediaController == null) {
      return;
    }

    // The previous stream is stopped before the new URL is set, so calling setup again swaps
    // streams instead of layering them.
    mediaPlayer.stop();
    mediaPlayer.setLive(isLive);

    if (isLive) {
      // A live abnormal status is sent through the controller's screen mode change.
      // If liveAbnormalListener is not set when such an event fires, the event is not forwarded.
      mediaPlayer.setPlayListener(new LiveAbnormalListener() {
        @Override
        public void onComplete() {
          // Each abnormal event first sets the screen-mode callback and then switches mode, so the
          // controller reports the event once its mode switch completes.
          mediaController.setScreenModeChanged(() -> {
            if (liveAbnormalListener != null) {
              liveAbnormalListener.onComplete();
            }
          });
          mediaController.switchScreenMode();
        }

        @Override
        public void error() {
          mediaController.setScreenModeChanged(() -> {
            if (liveAbnormalListener != null) {
              liveAbnormalListener.error();
            }
          });
          mediaController.switchScreenMode();
        }
      });
    }
    mediaPlayer.setUrl(streamUrl);
    mediaController.reset();
    mediaController.setTitle(title);
    mediaController.setIsLive(isLive);
    mediaController.setShareFlags(sharable, autoHide);
    mediaController.loadBackgroundImage(coverUrl, android.R.color.transparent);
    mediaController.setPlayButtonVisible(playVisible);
    mediaController.setBackButtonVisible(backVisible);
    // A live stream with a URL always starts, ignoring autoPlay, and warns when only mobile data
    // is available; an empty URL starts nothing in either branch.
    if (isLive && !TextUtils.isEmpty(streamUrl)) {
      showMobileDataWarning();
      mediaPlayer.startPlay();
    } else if (autoPlay && ScreenUtils.isAutoPlayAllowed() && !TextUtils.isEmpty(streamUrl)) {
      mediaPlayer.startPlay();
    }
    // Makes the freshly reset controller match the current layout, for example when setup is
    // called while already in full screen.
    mediaController.setFullScreen(fullScreen);
    // Registered on every setup call; release and stop are the calls shown that unregister them.
    registerBrightnessObserver();
    GlobalNetworkChangeManager.INSTANCE.registerNetworkChangeListener(this);
  }

  public MediaPlayerWrapper getMediaPlayer() {
    return mediaPlayer;
  }

  public final void registerBrightnessObserver() {
    if (activity != null && activity.getContentResolver() != null && brightnessObserver != null) {
      activity.getContentResolver().registerContentObserver(
          android.provider.Settings.System.getUriFor(android.provider.Settings.System.SCREEN_BRIGHTNESS),
          true,
          brightnessObserver
      );
    }
  }

  public final void unregisterBrightnessObserver() {
    if (activity != null && activity.getContentResolver() != null && brightnessObserver != null) {
      activity.getContentResolver().unregisterContentObserver(brightnessObserver);
    }
  }

  public final void showMobileDataWarning() {
    boolean isCellularConnected = NetworkUtil.INSTANCE.isCellularConnected();
    // The toast appears only when cellular is connected and Wi-Fi is not.
    if (!NetworkUtil.INSTANCE.isWifiConnected() && isCellularConnected) {
      ToastUtils.INSTANCE.show(R.string.gprs_tips);
    }
  }

  @Override
  public Unit invoke(NetworkStateData stateData) {
    boolean isCellularConnected = NetworkUtil.INSTANCE.isCellularConnected();
    boolean isWifiConnected = NetworkUtil.INSTANCE.isWifiConnected();
    if (NetworkUtil.INSTANCE.isNetworkDisconnected() && !isCellularConnected && !isWifiConnected) {
      ToastUtils.INSTANCE.show(R.string.video_net_tips);
    } else if (isCellularConnected) {
      ToastUtils.INSTANCE.show(R.string.gprs_tips);
    }
    return null;
  }

  public void setIsSlowLive(boolean isSlow) {
    if (mediaPlayer != null) {
      mediaPlayer.setSlowLive(isSlow);
    }
  }

  public void setJustFullScreenPlay(boolean justFullScreenPlay) {
    this.justFullScreenPlay = justFullScreenPlay;
    // Needs initView to have run, because mediaController is used without a null check.
    this.mediaController.setIsSwitchToPortraitEnable(!this.justFullScreenPlay);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onReceiveAudioPlayerChanged(AudioPlayerChangedEvent event) {
    if (event == null || mediaController == null || mediaPlayer == null) {
      return;
    }
    // Only events whose url equals audioPlayerId affect this player; others are ignored.
    if (event.url == null) {
      return;
    }
    if (!event.url.equals(audioPlayerId)) {
      return;
    }
    // When the separate audio player is enabled, this player is muted and set to audio mode 1001;
    // when it is disabled, sound returns to this player only if it is playing and the controller
    // is not muted.
    if (event.enabled) {
      // 声音以 Audio 为准
      mediaPlayer.setAudioMode(1001);
      mediaPlayer.setMute(true);
      mediaController.setIsMediaPlayerAudio(false);
      mediaController.unmute();
    } else {
      if (mediaPlayer.isPlaying() && !mediaController.isMute()) {
        mediaPlayer.setAudioMode(0);
        mediaPlayer.setMute(false);
        mediaController.setIsMediaPlayerAudio(true);
        mediaController.unmute();
      }
    }
  }

  public void setLiveAbnormalStatusChanged(LiveAbnormalListener listener) {
    this.liveAbnormalListener = listener;
  }

  public void setOnIMediaPlayerViewListener(MediaPlayerViewListener listener) {
    this.playerListener = listener;
  }

  public void setMute(boolean isMute) {
    if (mediaPlayer != null) {
      mediaPlayer.setMute(isMute);
    }
  }

  public void setSwitchToPortraitEnable(boolean enabled) {
    // Enabling goes to landscape full screen when not already full screen, and disabling leaves
    // full screen when active, so repeat calls with the same value change nothing.
    if (enabled) {
      if (!isFullScreen()) {
        enterFullScreen(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
      }
    } else {
      if (isFullScreen()) {
        exitFullScreen();
      }
    }
  }
}
