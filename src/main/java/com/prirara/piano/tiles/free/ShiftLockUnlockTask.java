package com.prirara.piano.tiles.free;

/**
 * Runs shiftLock_UnlockPlay with the dialog that the holder stores.
 */
class ShiftLockUnlockTask implements Runnable {
    final ShiftLockRetryClickListener holder;

    ShiftLockUnlockTask(ShiftLockRetryClickListener holder) {
        this.holder = holder;
    }

    public void run() {
        this.holder.activity.shiftLock_UnlockPlay(this.holder.dialog);
    }
}
