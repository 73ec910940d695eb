/*
 * When run, detaches the layout it was built with from the drop activity's root view.
 */
package com.prirara.piano.tiles.free;

import android.widget.LinearLayout;

class RemoveLayoutTask implements Runnable {
   final ActivityTilesAnimDrop drop;
   final LinearLayout layout;

   RemoveLayoutTask(ActivityTilesAnimDrop drop, LinearLayout layout) {
      this.drop = drop;
      this.layout = layout;
   }

   @Override
   public void run() {
      // The layout is removed from root specifically, not from any other parent.
      this.drop.root.removeView(this.layout);
   }
}
