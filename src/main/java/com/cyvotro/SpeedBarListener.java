/*
 * Shows the seek bar's progress as a speed percentage in the player's speed label, and ignores the
 * start and end of a touch.
 */
package com.cyvotro;

import android.widget.SeekBar;

import java.util.Locale;

class SpeedBarListener implements SeekBar.OnSeekBarChangeListener {
  final MidiPlayer player;

  SpeedBarListener(MidiPlayer player) {
    this.player = player;
  }

  public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    // %03d zero-pads the value, so a progress of 75 reads "   Speed: 075%   ".
    this.player.speedText.setText(new StringBuilder("   Speed: ").append(String.format(Locale.US, "%03d", progress)).append("%   ").toString());
  }

  public void onStartTrackingTouch(SeekBar seekBar) {
  }

  public void onStopTrackingTouch(SeekBar seekBar) {
  }
}
