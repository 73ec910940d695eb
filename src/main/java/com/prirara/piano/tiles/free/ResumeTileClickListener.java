/*
 * On click, the game is marked started, the first tile's notes play, the second tile is shown as
 * tapped, and every tile's animator is resumed.
 */
package com.prirara.piano.tiles.free;

import android.view.View;

import java.util.Iterator;

final class ResumeTileClickListener implements View.OnClickListener {
   final ActivityTilesAnimClsssicGutShift activity;
   ResumeTileClickListener(ActivityTilesAnimClsssicGutShift a) {
      activity = a;
   }
   public void onClick(View v) {
      activity.gameStarted = true;
      ActivityTilesAnimClsssicGutShift.playNotes(activity, activity.tiles.get(0).notes);
      // tiles must hold at least two entries here, since get(1) throws otherwise.
      activity.tiles.get(1).kind = 1;
      activity.tiles.get(1).setBackgroundResource(R.drawable.tileshapedefaulttiped);
      activity.tiles.get(1).removeAllViews();
      // Holding the lock on tiles during the loop keeps code that synchronizes on the same list
      // from changing it mid-iteration.
      synchronized (activity.tiles) {
         Iterator<TileView2> it = activity.tiles.iterator();
         while (it.hasNext()) {
            TileView2 tile = it.next();
            tile.animator.resume();
         }
      }
   }
}
