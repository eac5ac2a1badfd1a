/*
 * Silences each prepared media player by setting both channel volumes to zero.
 */
package com.torbetix.app.login

import android.media.MediaPlayer

object MuteOnPreparedListener : MediaPlayer.OnPreparedListener {
  override fun onPrepared(player: MediaPlayer) {
    player.setVolume(0.0f, 0.0f)
  }
}
