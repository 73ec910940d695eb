/*
 * Each run calls maybeShowInterstitial and then showGameOverAd on ActivityTilesAnimPianoShift, in
 * that order.
 */
package com.prirara.piano.tiles.free;

final class GameOverDelayTask implements Runnable {
   final ActivityTilesAnimPianoShift activity;
   GameOverDelayTask(ActivityTilesAnimPianoShift shift) {
      activity = shift;
   }
   public void run() {
      activity.maybeShowInterstitial();
      activity.showGameOverAd();
   }
}
