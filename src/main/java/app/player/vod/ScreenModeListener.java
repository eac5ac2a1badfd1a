/*
 * Callback interface with a single onDone notification that takes no arguments.
 */
package app.player.vod;

public interface ScreenModeListener {
    void onDone();
}
