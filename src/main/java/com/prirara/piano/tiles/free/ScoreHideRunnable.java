package com.prirara.piano.tiles.free;

import common.util.shared.helpers.DatabaseHelper;

/**
 * runs on ActivityTilesAnimPiano and calls DatabaseHelper.randomInRange with that activity's
 * random and bounds 20 and 21
 */
final class ScoreHideRunnable implements Runnable {
   final ActivityTilesAnimPiano activity;
   ScoreHideRunnable(ActivityTilesAnimPiano a) {
      activity = a;
   }
   public void run() {
      DatabaseHelper.randomInRange(activity.random, 20, 21);
   }
}
