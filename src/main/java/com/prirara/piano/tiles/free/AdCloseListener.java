/*
 * Reloads the shared interstitial ad each time a shown ad is closed, using the application context
 * taken from the held activity.
 */
package com.prirara.piano.tiles.free;

import com.google.android.gms.ads.AdListener;

class AdCloseListener extends AdListener{
	final ActivityTilesAnimPianoShift activity;
	AdCloseListener(ActivityTilesAnimPianoShift activity){ 
	   super();
		this.activity = activity;
	}

    @Override
    public void onAdClosed(){
    	MyiApplication.loadInterstitial(activity.getApplicationContext());
    }
    }
