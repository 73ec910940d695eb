/*
 * Rewind button listener that moves the paused playback position one measure back and reshades the
 * sheet and piano there.
 */
package com.cyvotro;

import android.view.View;

class RewindClickListener implements View.OnClickListener {
  final MidiPlayer player;

  /**
   * Only when midiFile and sheet are set and playState is 3, steps currentPulseTime back by midiFile.getTime().getMeasure(), never below options.shiftTime.
   */
  public void onClick(View view) {
    if ((this.player.midiFile == null) || (this.player.sheet == null) || (this.player.playState != 3))
      return;
    // The old position is unshaded first, without scrolling.
    this.player.sheet.shadeNotes(-10, (int)this.player.currentPulseTime, 3);
    this.player.piano.shadeNotes(-10, (int)this.player.currentPulseTime);
    this.player.prevPulseTime = this.player.currentPulseTime;
    this.player.currentPulseTime -= this.player.midiFile.getTime().getMeasure();
    // Example: 1920 pulses a measure, shiftTime 0 and currentPulseTime 1000 give -920, which is
    // raised to 0.
    if (this.player.currentPulseTime < this.player.options.shiftTime)
      this.player.currentPulseTime = this.player.options.shiftTime;
    // Shades the new position, unshades the old and scrolls to it at once.
    this.player.sheet.shadeNotes((int)this.player.currentPulseTime, (int)this.player.prevPulseTime, 1);
    this.player.piano.shadeNotes((int)this.player.currentPulseTime, (int)this.player.prevPulseTime);
  }

  RewindClickListener(MidiPlayer player) {
    this.player = player;
  }
}
