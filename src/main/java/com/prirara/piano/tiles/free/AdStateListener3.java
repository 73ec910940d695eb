package com.prirara.piano.tiles.free;

import com.google.android.gms.ads.AdListener;

class AdStateListener3 extends AdListener {
	AdStateListener3(ActivityTilesMain_Locked a) {
		
	}
	 /**
	  * Sound is off while the ad is showing and is switched back on in onAdLeftApplication().
	  */
	 public void onAdOpened() {
		 MyiApplication.soundOn=false;
	 }
	public void onAdClosed() {
		
	}
	public void onAdLeftApplication() {
		 MyiApplication.soundOn=true;
	}
}
