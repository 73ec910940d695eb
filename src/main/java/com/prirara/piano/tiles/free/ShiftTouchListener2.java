package com.prirara.piano.tiles.free;

import android.view.MotionEvent;
import android.view.View;

class ShiftTouchListener2 implements View.OnTouchListener{
	final ActivityTilesAnimClsssicGutShift activity;
	ShiftTouchListener2(ActivityTilesAnimClsssicGutShift a, TileDropUpdateListener  tdl){
		this.activity = a;

	}
    @Override
    public boolean onTouch(View v,MotionEvent event){
		int action = event.getActionMasked();
		int index = event.getActionIndex();

		int id = event.getPointerId(index);
		  
		switch(action) {  
		    case MotionEvent.ACTION_DOWN:

		    case MotionEvent.ACTION_POINTER_DOWN:  
		       activity.doTouch(event.getX(index),event.getY(index));
		        break; 
		   
		    case MotionEvent.ACTION_MOVE: 		
			    if (activity.isHolding){

		    		activity.doDrag(event.getX(event.getActionIndex()), event.getY(event.getActionIndex()));
				}
		        break;
		    case MotionEvent.ACTION_UP:
		    	activity.doRelease(event.getX(index),event.getY(index));
		    	break;
		    case MotionEvent.ACTION_POINTER_UP:  
		    	activity.doRelease(event.getX(index),event.getY(index));
		}
		return true;

      
      
    }
    }
