package com.torbetix.app.login;

import android.media.MediaPlayer;

import shellsuperv.vmppro;

/**
 * Error callback for the background video player; keeps a reference to the activity it reports to.
 */
public final class PlayerErrorListener implements MediaPlayer.OnErrorListener {
    public final LoginActivity activity;

    static {
        vmppro.init(2453);
    }

    public PlayerErrorListener(LoginActivity activity) {
        this.activity = activity;
    }

    /**
     * MediaPlayer treats a true return as error handled; on false it goes on to call its
     * completion listener.
     */
    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        // Without its video the screen goes on; the broken player is dropped.
        activity.z();
        return true;
    }
}
