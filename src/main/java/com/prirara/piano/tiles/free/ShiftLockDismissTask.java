package com.prirara.piano.tiles.free;

/**
 * Closes the retry dialog, then reactivates notes for the stored index.
 */
class ShiftLockDismissTask implements Runnable {
    final ShiftLockRetryClickListener holder;
    ShiftLockDismissTask(ShiftLockRetryClickListener holder) {
        this.holder=holder;
    }
    public void run() {
        this.holder.dialog.dismiss();
        holder.activity.shiftLock_ActiveNotes(holder.index);
    }
}
