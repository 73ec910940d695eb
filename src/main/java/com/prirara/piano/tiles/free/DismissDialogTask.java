package com.prirara.piano.tiles.free;

/**
 * Closes the revive dialog, then puts a start tile in place of the tile at the holder's index.
 */
class DismissDialogTask implements Runnable {
   final CountdownClickListener holder;

   DismissDialogTask(CountdownClickListener holder) {
      this.holder = holder;
   }

   @Override
   public void run() {
      this.holder.dialog.dismiss();
      ActivityTilesAnimClsssicGutShift.replaceWithStartTile(this.holder.activity, this.holder.tileIndex);
   }
}
