/*
 * Ties the background video to the life of its surface. Playback starts once the surface exists,
 * and the player is released when the surface goes away, since the player draws on that holder.
 */
package com.torbetix.app.login;

import android.view.SurfaceHolder;

import shellsuperv.vmppro;

public final class SurfaceCallback implements SurfaceHolder.Callback {
    public final LoginActivity activity;

    static {
        vmppro.init(2742);
        vmppro.init(2741);
        vmppro.init(2740);
    }

    public SurfaceCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        // w() returns early if a player already exists.
        LoginActivity._access$playVideo(activity);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        activity.z();
    }
}
