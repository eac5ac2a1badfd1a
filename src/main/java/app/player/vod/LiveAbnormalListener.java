/*
 * MediaPlayerWrapper calls error on event -2301 and onComplete on event 2006.
 */
package app.player.vod;

public interface LiveAbnormalListener {
    void error();

    void onComplete();
}
