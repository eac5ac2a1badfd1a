package app.lib.base.media.listener;

/**
 * Clicks and gestures reported by MediaControllerView to the view that owns the player.
 */
public interface MediaControllerListener {
    void onControllerVisibilityChanged(boolean visible);

    void onPlayClick();

    void onMobileDataPlayClick();

    void onBackClick();

    void onFullScreenClick();

    void onReplayClick();

    void onShareClick();

    void onSeekTo(long position);

    void onBrightnessChanged();
}
