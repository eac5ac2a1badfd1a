/*
 * Starts the background video once asynchronous preparation finishes, with both volume channels at
 * zero. The single INSTANCE is shared by all players.
 */
package com.torbetix.app.login;

import android.media.MediaPlayer;

import shellsuperv.vmppro;

public final class PreparedListener implements MediaPlayer.OnPreparedListener {

    public static final PreparedListener INSTANCE;

    static {
        vmppro.init(6043);
        INSTANCE = new PreparedListener();
    }
    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        mediaPlayer.setVolume(0f, 0f);
        mediaPlayer.start();
    }
}
