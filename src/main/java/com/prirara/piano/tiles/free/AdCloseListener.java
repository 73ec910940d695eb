package com.prirara.piano.tiles.free;

import com.google.android.gms.ads.AdListener;

class AdCloseListener extends AdListener{
	final ActivityTilesAnimPianoShift activity;
	AdCloseListener(ActivityTilesAnimPianoShift a){ 
	   super();
		this.activity = a;
	}

    @Override
    public void onAdClosed(){
    	MyiApplication.loadInterstitial(activity.getApplicationContext());
    }
    }
