package com.prirara.piano.tiles.free;

import common.util.shared.helpers.DatabaseHelper;

/**
 * runs on ActivityTilesAnimClsssicGut and calls DatabaseHelper.randomInRange with that activity's
 * random and bounds 30 and 70
 */
final class GutOutroRunnable implements Runnable {
   final ActivityTilesAnimClsssicGut activity;
   GutOutroRunnable(ActivityTilesAnimClsssicGut a) {
      activity = a;
   }
   public void run() {
      DatabaseHelper.randomInRange(activity.random, 30, 70);
   }
}
