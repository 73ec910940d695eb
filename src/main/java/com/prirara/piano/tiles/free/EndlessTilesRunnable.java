/*
 * Removes a star row from the root layout and, only when the stage is 3, marks the activity active
 * and shows a red endless-tiles banner in the score container for two seconds.
 */
package com.prirara.piano.tiles.free;

import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.TextView;

class EndlessTilesRunnable implements Runnable {
	final LinearLayout layout;
	final int stage;
	final ActivityTilesAnimPianoShift_Lock activity;
	
	EndlessTilesRunnable(ActivityTilesAnimPianoShift_Lock lock, LinearLayout starRow, int level) {
		activity=lock;
		layout=starRow;
		stage=level;
	}
	public void run() {
		activity.rootLayout.removeView(layout);
		if (stage==3) {

			activity.isActive=true;
			TextView label=new TextView(activity);
			label.setGravity(Gravity.CENTER_HORIZONTAL);
			label.setTextColor(Color.RED);
			label.setTextSize(25);
			label.setText(activity.getString(R.string.endlesstiles));
			 LinearLayout.LayoutParams params=new  LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 
					 LayoutParams.WRAP_CONTENT);
			  activity.scoreContainer.addView(label,params);
	       	// ViewRemover reaches the activity through this runnable and removes the label after
	       	// 2000 ms; the Handler posts on the looper of the thread running this code.
	       	new Handler().postDelayed(new ViewRemover(this,label),2000);
		
		}
	}
}
