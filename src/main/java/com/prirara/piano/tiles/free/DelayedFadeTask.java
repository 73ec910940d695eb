/*
 * Blocks the running thread for params[1] milliseconds, then calls play(1.0F) on the player stored
 * in soundMap under key params[0].
 */
package com.prirara.piano.tiles.free;

class DelayedFadeTask implements Runnable {
   final int[] params;

   DelayedFadeTask(ActivityTilesAnimDrop drop, int[] params) {
      this.params = params;
   }

   @Override
   public void run() {
      try {
         // An interrupt during the sleep skips the sound; the exception is only printed.
         Thread.sleep((long)this.params[1]);
         ((SoundPoolPlayer)MyiApplication.soundMap.get(this.params[0])).play(1.0F);
      } catch (InterruptedException e) {
         e.printStackTrace();
      }

   }
}
