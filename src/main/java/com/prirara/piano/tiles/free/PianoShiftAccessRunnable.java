package com.prirara.piano.tiles.free;

class PianoShiftAccessRunnable implements Runnable {
    final HintClickListener host;

    PianoShiftAccessRunnable(HintClickListener hintClickListener) {
        this.host = hintClickListener;
    }

    public void run() {
        ActivityTilesAnimPianoShift.hideHint(this.host.activity, this.host.dialog);
    }
}
