/*
 * Dismisses the held dialog when its button is clicked; the activity passed to the constructor is
 * not stored.
 */
package com.prirara.piano.tiles.free;

import android.app.Dialog;
import android.view.View;

class PlayOnClick implements View.OnClickListener{
    final Dialog dialog;

	PlayOnClick(ActivityTilesMain_Locked a,Dialog d){
		dialog = d;
	}
    @Override
    public void onClick(View v){
    	dialog.dismiss();
    }
    }
