/*
 * Removes the given label from the tileLayer of the activity reached through the
 * BonusFloatAnimationListener it was created with.
 */
package com.prirara.piano.tiles.free;

import android.widget.TextView;

class RemoveTextViewTask implements Runnable {
   final BonusFloatAnimationListener host;
   final TextView label;

   RemoveTextViewTask(BonusFloatAnimationListener host, TextView label) {
      this.host = host;
      this.label = label;
   }

   @Override
   public void run() {
      this.host.activity.tileLayer.removeView(this.label);
   }
}
