package com.cyvotro;

import android.view.View;

/**
 * Stop button; stop ignores clicks when already stopped.
 */
class StopClickListener implements View.OnClickListener {
  final MidiPlayer player;

  StopClickListener(MidiPlayer player) {
    this.player = player;
  }

  /**
   * Forwards the click directly to stop() on the MidiPlayer instance.
   */
  public void onClick(View view) {
    this.player.stop();
  }
}
