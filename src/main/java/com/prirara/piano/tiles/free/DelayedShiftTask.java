package com.prirara.piano.tiles.free;

/**
 * Opens the buy dialog for more revives, next to the holder's revive dialog.
 */
class DelayedShiftTask implements Runnable {
   final CountdownClickListener holder;

   DelayedShiftTask(CountdownClickListener holder) {
      this.holder = holder;
   }

   @Override
   public void run() {
      ActivityTilesAnimClsssicGutShift.showBuyMedicalDialog(this.holder.activity, this.holder.dialog);
   }
}
