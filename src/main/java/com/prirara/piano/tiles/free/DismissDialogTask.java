package com.prirara.piano.tiles.free;

/**
 * Closes the countdown dialog, then shows the star rewards for the holder's index.
 */
class DismissDialogTask implements Runnable {
   final CountdownClickListener holder;

   DismissDialogTask(CountdownClickListener holder) {
      this.holder = holder;
   }

   @Override
   public void run() {
      this.holder.dialog.dismiss();
      this.holder.shift.showStarRewards(this.holder.index);
   }
}
