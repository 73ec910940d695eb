package com.prirara.piano.tiles.free;

import shared.util.support.helper.DatabaseHelper;

/**
 * runs on ActivityTilesAnimClsssicGut and calls DatabaseHelper.nextInRange with that activity's
 * random and bounds 20 and 21
 */
final class GutResumeRunnable implements Runnable {
   final ActivityTilesAnimClsssicGut activity;
   GutResumeRunnable(ActivityTilesAnimClsssicGut a) {
      activity = a;
   }
   public void run() {
      DatabaseHelper.nextInRange(activity.random, 20, 21);
   }
}
