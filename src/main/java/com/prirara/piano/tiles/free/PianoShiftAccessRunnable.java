/*
 * Calls the static showBuyMedicalDialog with the activity and dialog held by the hint listener, so
 * the call can be posted as a Runnable.
 */
package com.prirara.piano.tiles.free;

class PianoShiftAccessRunnable implements Runnable {
    final HintClickListener host;

    PianoShiftAccessRunnable(HintClickListener hintClickListener) {
        this.host = hintClickListener;
    }

    public void run() {
        ActivityTilesAnimPianoShift.showBuyMedicalDialog(this.host.activity, this.host.dialog);
    }
}
