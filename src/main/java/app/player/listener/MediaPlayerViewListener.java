/*
 * Callback interface that receives one integer play-state code on each change.
 */
package app.player.listener;

public interface MediaPlayerViewListener {
    void onPlayStateChanged(int mPlayState);
}
