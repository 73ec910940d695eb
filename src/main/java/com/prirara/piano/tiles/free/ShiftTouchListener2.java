/*
 * Routes multi-touch events on the shift screen to the activity's static handlers. A finger going
 * down is treated as a tile tap, a move drags the ring only while a long press is active, and a
 * finger lifting releases the ring. The listener consumes every event.
 */
package com.prirara.piano.tiles.free;

import android.view.MotionEvent;
import android.view.View;

class ShiftTouchListener2 implements View.OnTouchListener{
	final ActivityTilesAnimClsssicGutShift activity;
	ShiftTouchListener2(ActivityTilesAnimClsssicGutShift shift, TileDropUpdateListener unused){
		this.activity = shift;

	}
    @Override
    public boolean onTouch(View v,MotionEvent event){
		int action = event.getActionMasked();
		int index = event.getActionIndex();

		  
		switch(action) {  
		    // ACTION_DOWN falls through to ACTION_POINTER_DOWN, so the first and later fingers are
		    // handled alike, using the pointer that caused the event.
		    case MotionEvent.ACTION_DOWN:

		    case MotionEvent.ACTION_POINTER_DOWN:  
		       ActivityTilesAnimClsssicGutShift.onTileTouched(activity, event.getX(index),event.getY(index));
		        break; 
		   
		    case MotionEvent.ACTION_MOVE: 		
			    if (activity.longPressActive){

		    		// For ACTION_MOVE the action index is 0, so the first pointer's position
		    		// drives the ring.
		    		ActivityTilesAnimClsssicGutShift.onRingMoved(activity, event.getX(event.getActionIndex()), event.getY(event.getActionIndex()));
				}
		        break;
		    case MotionEvent.ACTION_UP:
		    	ActivityTilesAnimClsssicGutShift.onRingReleased(activity, event.getX(index),event.getY(index));
		    	break;
		    case MotionEvent.ACTION_POINTER_UP:  
		    	ActivityTilesAnimClsssicGutShift.onRingReleased(activity, event.getX(index),event.getY(index));
		}
		// Returning true claims the gesture, which keeps the move and up events coming after a
		// down.
		return true;

      
      
    }
    }
