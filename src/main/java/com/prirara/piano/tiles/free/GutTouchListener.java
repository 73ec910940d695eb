/*
 * Starts the fall when the attached tile view gets a down while not yet tapped. It marks the game
 * as playing, locks the back action, turns tile 0 into kind 1 with the tapped background, and
 * plays its notes. It then starts a fall animation for every tile in the list. Each tile falls
 * from its top margin to the screen bottom and takes the shared tileDuration, which shrinks per
 * tile.
 */
package com.prirara.piano.tiles.free;

import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

class GutTouchListener implements View.OnTouchListener {
    final ActivityTilesAnimClsssicGut activity;
    GutTouchListener(ActivityTilesAnimClsssicGut activity) {
        this.activity=activity;
    }
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Any other action than a down, or a down on the start tile once tapped, does
        // nothing here.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN && !((TileView2) view).tapped) {
            activity.playing = true;
            activity.backLocked=true;
            activity.tiles.get(0).kind = 1;
            ActivityTilesAnimClsssicGut.startNotes(activity, activity.tiles.get(0).notes);
            activity.tiles.get(0).setBackgroundResource(R.drawable.tileshapedefaulttiped);
            int i = 0;
            while (i < activity.tiles.size()) {
                TileView2 currentTile = activity.tiles.get(i);
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) currentTile.getLayoutParams();
                int distance;
                int duration;
                // Both branches give screenHeight minus topMargin. For example, with a height of
                // 1920 and a margin of -300, the distance is 2220.
                if (layoutParams.topMargin >= 0)
                    distance = activity.screenHeight - layoutParams.topMargin;
                else
                    distance = activity.screenHeight + Math.abs(layoutParams.topMargin);

                duration=activity.tileDuration;
                // Each tile speeds up the shared speed by speedStep until it reaches 750, which
                // then acts as the floor.
                if (duration > 750) {
                    // With tileDuration 1000 and speedStep 50, four tiles get 950, 900, 850 and
                    // 800. A last step can drop below 750, for example 760 becomes 710; after
                    // that, the shared value stays put and each tile uses 750.
                    activity.tileDuration=duration=duration-activity.speedStep;
                }else{
                    duration=750;
                }
                ActivityTilesAnimClsssicGut.startTileAnimation(activity, currentTile, distance,duration);
                i++;
            }
        }
        // Returning false leaves the event unconsumed, so other handlers of the view still receive
        // it.
        return false;
    }
}
