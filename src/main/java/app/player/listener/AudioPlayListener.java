/*
 * Callback interface that reports when the mute state changes.
 */
package app.player.listener;

public interface AudioPlayListener {

    void onMuteChanged(boolean isMute);

}
