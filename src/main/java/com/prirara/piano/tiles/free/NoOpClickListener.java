/*
 * Click listener whose onClick does nothing; the activity argument is ignored.
 */
package com.prirara.piano.tiles.free;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {
     NoOpClickListener(ActivityTilesAnimPiano activity) {
    	 
     }
	public void  onClick(View v) 
	{
	//no op
	}
}
