/*
 * Starts the shift piano run on a press of a tile not yet tapped. It marks the game started, sets
 * the first tile to kind 1, plays its notes and gives it the tapped background, then animates
 * every tile down to the bottom of the screen. Each animation's duration comes from fallSpeed,
 * which shrinks by alternateFlag per tile while it is above 750.
 */
package com.prirara.piano.tiles.free;

import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

class TileTouchListener implements View.OnTouchListener{
	final ActivityTilesAnimPianoShift activity;
    TileTouchListener(ActivityTilesAnimPianoShift shift){
    	this.activity = shift;
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {

		if(event.getAction() == MotionEvent.ACTION_DOWN && !((TileView2) v).tapped){	
             activity.gameStarted = true;
				        activity.exiting = true;
				        // Only the first tile in the list is marked and played, whichever tile was
				        // touched.
				        activity.tiles.get(0).kind = 1;
				        ActivityTilesAnimPianoShift.playNotes(activity, activity.tiles.get(0).notes);
				        activity.tiles.get(0).setBackgroundResource(R.drawable.tileshapedefaulttiped);
				        for (int i=0;i<activity.tiles.size();i++){
				        TileView2 tile = activity.tiles.get(i);
				        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) tile.getLayoutParams();
				        int distance = 0;
				    // Both branches give the screen height minus the top margin. On a 1920 px
				    // screen, a tile at 200 travels 1720 and a tile at -300 travels 2220.
				    if (params.topMargin >= 0){
					    distance = activity.screenHeight - params.topMargin;
				    } else{
				    	distance = activity.screenHeight + Math.abs(params.topMargin);
				    }

				        // the fall speeds up until it reaches 750
				        int duration = 750;
				        // With fallSpeed 800 and alternateFlag 30, the tiles get 770, then 740,
				        // then 750 from then on. The last decrement can dip below 750 by up to one
				        // step.
				        if (activity.fallSpeed > 750){
				        	activity.fallSpeed -= activity.alternateFlag;
				        	duration = activity.fallSpeed;
				        }
					    		
				        activity.animateTileFall(tile, distance,duration);
				        }
			                
	        }
	
        // Returning false leaves the event unconsumed, so the view's own touch handling also runs.
        return false; 

    } 
}
