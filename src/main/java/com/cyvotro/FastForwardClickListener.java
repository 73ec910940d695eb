package com.cyvotro;

import android.view.View;

/**
 * Steps playback one measure forward. Unlike rewind, it also acts when stopped.
 */
class FastForwardClickListener implements View.OnClickListener {
  final MidiPlayer player;

  /**
   * Steps currentPulseTime forward by midiFile.getTime().getMeasure(). If that passes midiFile.getTotalPulses(), the step is undone and currentPulseTime stays unchanged.
   */
  public void onClick(View view) {
    if ((this.player.midiFile == null) || (this.player.sheet == null) || ((this.player.playState != 3) && (this.player.playState != 1)))
      return;
    // A click in state 1 also switches playState to 3.
    this.player.playState = 3;
    // Unshades the old time first. Scroll 3 keeps the sheet still, and -10 means there is nothing
    // new to shade.
    this.player.sheet.shadeNotes(-10, (int)this.player.currentPulseTime, 3);
    this.player.piano.shadeNotes(-10, (int)this.player.currentPulseTime);
    this.player.prevPulseTime = this.player.currentPulseTime;
    this.player.currentPulseTime += this.player.midiFile.getTime().getMeasure();
    if (this.player.currentPulseTime > this.player.midiFile.getTotalPulses())
      this.player.currentPulseTime -= this.player.midiFile.getTime().getMeasure();
    // Scroll 1 jumps the sheet straight to the new time.
    this.player.sheet.shadeNotes((int)this.player.currentPulseTime, (int)this.player.prevPulseTime, 1);
    this.player.piano.shadeNotes((int)this.player.currentPulseTime, (int)this.player.prevPulseTime);
  }

  FastForwardClickListener(MidiPlayer player) {
    this.player = player;
  }
}
