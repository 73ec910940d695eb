package com.prirara.piano.tiles.free;

import android.app.Dialog;
import android.view.View;

final class ReviveCloseListener implements View.OnClickListener {
   final ActivityTilesAnimPiano activity;
   final boolean[] revived;
   final Dialog box;
   ReviveCloseListener(ActivityTilesAnimPiano a, boolean[] v, Dialog d) {
      activity = a;
      revived = v;
      box = d;
   }
   public void onClick(View v) {
      // a one-element array lets the code that built this listener see the flag; it is set before
      // the game-over dialog shows
      revived[0] = true;
      box.dismiss();
      activity.showGameOverDialog();
   }
}
