package com.prirara.piano.tiles.free;

/**
 * Closes the retry dialog, then puts a start tile at the stored index.
 */
class ShiftLockDismissTask implements Runnable {
    final ShiftLockRetryClickListener holder;
    ShiftLockDismissTask(ShiftLockRetryClickListener holder) {
        this.holder=holder;
    }
    public void run() {
        this.holder.dialog.dismiss();
        ActivityTilesAnimPianoShift_Lock.replaceWithStartTile(holder.activity, holder.tileIndex);
    }
}
