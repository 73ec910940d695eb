package com.prirara.piano.tiles.free;

import com.google.android.gms.ads.AdListener;

class MainAdListener extends AdListener {
	
	MainAdListener(ActivityTilesMain a) {
		
	}
	 /**
	  * Sound is off while the ad is showing and is switched back on in d().
	  */
	 public void a() {
		 MyiApplication.soundOn=false;
	 }
	public void d() {
		 MyiApplication.soundOn=true;
	}
	public void e() {
		
	}
}
