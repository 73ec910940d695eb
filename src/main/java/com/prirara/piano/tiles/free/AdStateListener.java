/*
 * Tracks ad state through the shared MyiApplication.soundOn flag: opening an ad turns sound off,
 * and leaving the app for it turns sound back on.
 */
package com.prirara.piano.tiles.free;

import com.google.android.gms.ads.AdListener;

class AdStateListener extends AdListener {
	AdStateListener(GutRestartAdListener adList){};
	@Override
    public void onAdLeftApplication(){
		MyiApplication.soundOn = true;
    }
	@Override
    public void onAdOpened() {
		MyiApplication.soundOn = false;
	}
	
	@Override
    public void onAdClosed(){}
}
