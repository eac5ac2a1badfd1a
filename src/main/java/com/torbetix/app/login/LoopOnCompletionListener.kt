/*
 * Restarts the login background video whenever playback completes, by reloading the same resource
 * and calling start again.
 */
package com.torbetix.app.login

import android.media.MediaPlayer
import app.util.ResourceUris
import com.torbetix.app.widget.FullScreenVideoView

class LoopOnCompletionListener(private val view: FullScreenVideoView) : MediaPlayer.OnCompletionListener {
  override fun onCompletion(player: MediaPlayer) {
    view.setVideoPath(ResourceUris.LOGIN_BG_URI)
    view.start()
  }
}
