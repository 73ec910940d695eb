package com.cyvotro;

/**
 * Posted by pause and stop to redraw once playback halts.
 */
class ReshadeRunnable implements Runnable {
  final MidiPlayer player;

  ReshadeRunnable(MidiPlayer player) {
    this.player = player;
  }

  public void run() {
    // Does nothing unless playState is 3 or 1; otherwise redraws at currentPulseTime.
    if ((this.player.playState != 3) && (this.player.playState != 1))
      return;
    // -10 leaves nothing on the sheet to unshade; scroll 1 jumps it to currentPulseTime.
    this.player.sheet.shadeNotes((int)this.player.currentPulseTime, -10, 1);
    this.player.piano.shadeNotes((int)this.player.currentPulseTime, (int)this.player.prevPulseTime);
  }
}
