package com.prirara.piano.tiles.free;

import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

// Click listener for restart button
class RestartClickListener2 implements View.OnClickListener {
    final ActivityTilesAnimClsssicGutShift activity;
    final FrameLayout layout;

    RestartClickListener2(ActivityTilesAnimClsssicGutShift activity, FrameLayout layout) {
        this.activity=activity;
        this.layout=layout;
    }

    @Override
    public void onClick(View v) {
        // Clear all tiles and reset game state
        activity.tiles.clear();
        // Score is set to zero before the best-score check below, so that check never updates the
        // best score here.
        activity.score = 0;
        activity.scoreText.setText(String.valueOf(activity.score));
        ActivityTilesAnimClsssicGutShift.nextTileIndex =0;

        activity.crownCount =0;
        activity.comboStage =0;
        activity.tilesHit =0;

        activity.tileLayer.removeAllViews(); // Remove all tile views from container
        activity.rootLayout.removeView(layout); // Remove layout from root layout
        activity.tileLayer.setFocusable(true);

        // Example: base 800, bpm 50, threshold 600 gives 750; with bpm 300 it is clamped to 600.
        activity.fallSpeed = MyiApplication.levelBase; // Reset fall speed

        // Lower the value by bpm, but not below the current level's threshold
        int speed=activity.fallSpeed- activity.bpm;

        // Uses the threshold of currentLevel, which must be a valid index into levelThresholds.
        if (speed> MyiApplication.levelThresholds[MyiApplication.currentLevel]){
            activity.fallSpeed =speed;
        }else {
            activity.fallSpeed =MyiApplication.levelThresholds[MyiApplication.currentLevel];
        }

        // Update best score if current score is higher
        if (activity.score >activity.bestScore){
            activity.bestScore=activity.score;
        }

        // Generate initial tiles based on melody
        for (int num=0;num<7;num++){
            activity.spawnInitialTile();
        }

        ActivityTilesAnimClsssicGutShift.queueDefaultJobs(activity);

        // A new interstitial is made and loaded on every restart; its listener switches the sound.
        MyiApplication.interstitialAd = new InterstitialAd(activity);
        MyiApplication.interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        MyiApplication.interstitialAd.loadAd(new AdRequest.Builder().build());

        MyiApplication.interstitialAd.setAdListener(new InterstitialAdListener2(this));

    }
}
