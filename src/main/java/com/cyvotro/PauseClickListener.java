/*
 * Play bar listener that hands each Pause click to its MidiPlayer, which pauses only while
 * playing.
 */
package com.cyvotro;

import android.view.View;

class PauseClickListener implements View.OnClickListener {
  final MidiPlayer player;

  PauseClickListener(MidiPlayer player) {
    this.player = player;
  }

  public void onClick(View view) {
    // Forwards the click to MidiPlayer.pause.
    this.player.pause();
  }
}
