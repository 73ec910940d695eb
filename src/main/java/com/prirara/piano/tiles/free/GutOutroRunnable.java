package com.prirara.piano.tiles.free;

import shared.util.support.helper.DatabaseHelper;

/**
 * runs on ActivityTilesAnimClsssicGut and calls DatabaseHelper.nextInRange with that activity's
 * random and bounds 30 and 70
 */
final class GutOutroRunnable implements Runnable {
   final ActivityTilesAnimClsssicGut activity;
   GutOutroRunnable(ActivityTilesAnimClsssicGut a) {
      activity = a;
   }
   public void run() {
      DatabaseHelper.nextInRange(activity.random, 30, 70);
   }
}
