package com.prirara.piano.tiles.free;

/**
 * Asks the shift activity to hide the holder's dialog.
 */
class DelayedShiftTask implements Runnable {
   final CountdownClickListener holder;

   DelayedShiftTask(CountdownClickListener holder) {
      this.holder = holder;
   }

   @Override
   public void run() {
      this.holder.shift.hideDialog(this.holder.dialog);
   }
}
