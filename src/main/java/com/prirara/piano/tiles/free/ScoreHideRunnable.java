package com.prirara.piano.tiles.free;

import shared.util.support.helper.DatabaseHelper;

/**
 * runs on ActivityTilesAnimPiano and calls DatabaseHelper.nextInRange with that activity's
 * random and bounds 20 and 21
 */
final class ScoreHideRunnable implements Runnable {
   final ActivityTilesAnimPiano activity;
   ScoreHideRunnable(ActivityTilesAnimPiano piano) {
      activity = piano;
   }
   public void run() {
      DatabaseHelper.nextInRange(activity.random, 20, 21);
   }
}
