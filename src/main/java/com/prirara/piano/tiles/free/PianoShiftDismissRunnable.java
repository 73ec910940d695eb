/*
 * Dismisses the hint dialog first, then replaces the tile at the hint listener's tileIndex through
 * the static replaceWithStartTile.
 */
package com.prirara.piano.tiles.free;

class PianoShiftDismissRunnable implements Runnable {
    final HintClickListener host;

    PianoShiftDismissRunnable(HintClickListener hintClickListener) {
        this.host = hintClickListener;
    }

    public void run() {
        this.host.dialog.dismiss();
        ActivityTilesAnimPianoShift.replaceWithStartTile(this.host.activity, this.host.tileIndex);
    }
}
