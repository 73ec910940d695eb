package com.prirara.piano.tiles.free;

import common.util.shared.helpers.DatabaseHelper;

/**
 * runs on ActivityTilesAnimClsssicGut and calls DatabaseHelper.randomInRange with that activity's
 * random and bounds 20 and 21
 */
final class GutIntroRunnable implements Runnable {
   final ActivityTilesAnimClsssicGut activity;
   GutIntroRunnable(ActivityTilesAnimClsssicGut g) {
      activity = g;
   }
   public void run() {
      DatabaseHelper.randomInRange(activity.random, 20, 21);
   }
}
