/*
 * Restarts a piano game from its game-over layout. It clears the tiles, score and counters,
 * removes the overlay layout and recomputes the fall speed for the current level. It then spawns
 * seven fresh tiles, reattaches the start listener and requests a new interstitial ad whose state
 * listener is tied to this click listener.
 */
package com.prirara.piano.tiles.free;

import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

class GameResetListener implements View.OnClickListener{
	final ActivityTilesAnimPiano activity;
	final FrameLayout layout;
	GameResetListener(ActivityTilesAnimPiano activity, FrameLayout layout){
		this.activity = activity;
		this.layout = layout;
	}
    @Override
    public void onClick(View view) {
    	activity.activeTiles.clear();
    	activity.currentScore = 0;
    	activity.scoreText.setText(String.valueOf(activity.currentScore));
    	ActivityTilesAnimPiano.noteIndex = 0;
    	activity.cycleCount = 0;
    	activity.starCount = 0;
    	activity.tileReplaceCount = 0;
    	activity.tileLayer.removeAllViews();
	    	activity.gameRoot.removeView(layout);
	    	activity.tileLayer.setFocusable(true);

	    	activity.fallSpeed = MyiApplication.levelBase; 
	    	// The level's threshold acts as a lower bound. With base 1000, factor 100 and
	    	// threshold 800 the speed is 900. With threshold 950 it is clamped to 950.
	    	int speed = activity.fallSpeed - activity.speedFactor*1;
	    	if(speed > MyiApplication.levelThresholds[MyiApplication.currentLevel]){
	    		activity.fallSpeed = speed;
	    	}
	    	else{
	    		activity.fallSpeed = MyiApplication.levelThresholds[MyiApplication.currentLevel];
	    	}

	    	if (activity.currentScore > activity.bestScore){
	    		activity.bestScore = activity.currentScore;
	    	}
	    	// Seven tiles are spawned so the board is filled before the start listener is
	    	// attached.
	    	for (int i=0; i<7; i++){
	    	    activity.spawnTile();
	    	}

	    	ActivityTilesAnimPiano.attachStartListener(activity);
	    	
	    	MyiApplication.interstitialAd = new InterstitialAd(activity);
	    	MyiApplication.interstitialAd.setAdUnitId("");
	    	MyiApplication.interstitialAd.loadAd(new AdRequest.Builder().build());
	    	MyiApplication.interstitialAd.setAdListener(new AdStateListener2(this));

    	}
        
    }
