/*
 * Play bar listener; MidiPlayer.play posts a PlayRunnable unless already playing or without a
 * file.
 */
package com.cyvotro;

import android.view.View;

class PlayClickListener implements View.OnClickListener {
  final MidiPlayer player;

  PlayClickListener(MidiPlayer player) {
    this.player = player;
  }

  public void onClick(View view) {
    // Forwards the click to MidiPlayer.play.
    this.player.play();
  }
}
