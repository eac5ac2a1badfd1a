/*
 * Callback interface with one method that reports entering or leaving fullscreen.
 */
package app.player.listener;

public interface ShareClickListener {
    void onFullscreenChanged(boolean fullscreen);
}
