/*
 * Player contract for reading position, duration and state, and for setting render mode, volume
 * and mute.
 */
package app.player.listener;

public interface VideoPlayer {
    long getCurrentPosition();

    long getDuration();

    int getPlayState();

    void setRenderMode(int renderMode);

    void setVolume(int volume);

    int getVolume();

    int getMaxVolume();

    void setMute(boolean isMute);

}
