package com.prirara.piano.tiles.free;

import com.google.android.gms.ads.AdListener;

class MainAdListener extends AdListener {
	
	MainAdListener(ActivityTilesMain_Locked a) {
		
	}
	 /**
	  * Sound is off while the ad is showing and is switched back on in onAdLeftApplication().
	  */
	 public void onAdOpened() {
		 MyiApplication.soundOn=false;
	 }
	public void onAdLeftApplication() {
		 MyiApplication.soundOn=true;
	}
	public void onAdClosed() {
		
	}
}
