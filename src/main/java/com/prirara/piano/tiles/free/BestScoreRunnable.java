package com.prirara.piano.tiles.free;

import common.util.shared.helpers.DatabaseHelper;

/**
 * runs on ActivityTilesAnimPiano and calls DatabaseHelper.randomInRange with that activity's
 * random and bounds 30 and 70
 */
final class BestScoreRunnable implements Runnable {
   final ActivityTilesAnimPiano activity;
   BestScoreRunnable(ActivityTilesAnimPiano a) {
      activity = a;
   }
   public void run() {
      DatabaseHelper.randomInRange(activity.random, 30, 70);
   }
}
