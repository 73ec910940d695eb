package com.prirara.piano.tiles.free;

import shared.util.support.helper.DatabaseHelper;

/**
 * runs on ActivityTilesAnimPiano and calls DatabaseHelper.nextInRange with that activity's
 * random and bounds 30 and 70
 */
final class BestScoreRunnable implements Runnable {
   final ActivityTilesAnimPiano activity;
   BestScoreRunnable(ActivityTilesAnimPiano piano) {
      activity = piano;
   }
   public void run() {
      DatabaseHelper.nextInRange(activity.random, 30, 70);
   }
}
