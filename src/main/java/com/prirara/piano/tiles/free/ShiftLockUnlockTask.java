package com.prirara.piano.tiles.free;

/**
 * Opens the buy-lives dialog over the dialog that the holder stores.
 */
class ShiftLockUnlockTask implements Runnable {
    final ShiftLockRetryClickListener holder;

    ShiftLockUnlockTask(ShiftLockRetryClickListener holder) {
        this.holder = holder;
    }

    public void run() {
        ActivityTilesAnimPianoShift_Lock.showBuyMedicalDialog(this.holder.activity, this.holder.dialog);
    }
}
