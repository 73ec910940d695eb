package com.prirara.piano.tiles.free;

import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

class TileTouchListener implements View.OnTouchListener{
	final ActivityTilesAnimPianoShift activity;
    TileTouchListener(ActivityTilesAnimPianoShift a){
    	this.activity = a;
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {

		if(event.getAction() == MotionEvent.ACTION_DOWN && !((TileView2) v).tapped){	
             activity.gameStarted = true;
				        activity.exiting = true;
				        activity.tiles.get(0).kind = 1;
				        ActivityTilesAnimPianoShift.playNotes(activity, activity.tiles.get(0).notes);
				        activity.tiles.get(0).setBackgroundResource(R.drawable.tileshapedefaulttiped);
				        for (int i=0;i<activity.tiles.size();i++){
				        TileView2 v2 = activity.tiles.get(i);
				        FrameLayout.LayoutParams oth = (FrameLayout.LayoutParams) v2.getLayoutParams();
				        int remain = 0;
				    if (oth.topMargin >= 0){
					    remain = activity.screenHeight - oth.topMargin;
				    } else{
				    	remain = activity.screenHeight + Math.abs(oth.topMargin);
				    }

				        // the fall speeds up until it reaches 750
				        int duration = 750;
				        if (activity.fallSpeed > 750){
				        	activity.fallSpeed -= activity.alternateFlag;
				        	duration = activity.fallSpeed;
				        }
					    		
				        activity.animateTileFall(v2, remain,duration);
				        }
			                
	        }
	
        return false; 

    } 
}
