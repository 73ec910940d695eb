/*
 * Restart handler for the classic game's game-over layer. It clears tiles and counters, removes
 * the layer, and recomputes the tile duration from the level base and bpm. It then spawns seven
 * tiles and re-attaches the start touch listener, so the board is ready before the next tap. Last,
 * it builds a fresh interstitial in the shared static field, starts loading it and gives it an
 * AdStateListener.
 */
package com.prirara.piano.tiles.free;

import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

class GutRestartAdListener implements View.OnClickListener {
    final ActivityTilesAnimClsssicGut activity;
    final FrameLayout layout;

    GutRestartAdListener(ActivityTilesAnimClsssicGut screen, FrameLayout gameOverLayer) {
        this.activity = screen;
        this.layout = gameOverLayer;
    }

    @Override
    public void onClick(View v) {

        this.activity.tiles.clear();
        this.activity.score = 0;
        this.activity.scoreText.setText(String.valueOf(this.activity.score));
        // melodyIndex is static and shared by instances, so it is reset explicitly.
        ActivityTilesAnimClsssicGut.melodyIndex = 0;
        this.activity.laps = 0;
        this.activity.grade = 0;
        this.activity.reviveCount = 0;
        this.activity.tileLayer.removeAllViews();
        this.activity.rootLayout.removeView(this.layout);
        this.activity.tileLayer.setFocusable(true);
        this.activity.tileDuration = MyiApplication.levelBase;
        // The duration is levelBase minus bpm, with the current level's threshold as a floor.
        // Example: base 1000, bpm 200, threshold 700 gives 800. With bpm 400 the result is 600,
        // below 700, so 700 is used.
        int duration = this.activity.tileDuration - this.activity.bpm;
        if (duration > MyiApplication.levelThresholds[MyiApplication.currentLevel])
            this.activity.tileDuration = duration;
        else
            this.activity.tileDuration = MyiApplication.levelThresholds[MyiApplication.currentLevel];
        if (this.activity.score > this.activity.bestScore) {
            this.activity.bestScore = this.activity.score;
        }
        // Seven tiles refill the board cleared above.
        for (int i = 0; i < 7; i++)
            this.activity.spawnTile();
        ActivityTilesAnimClsssicGut.attachStartTouchListener(this.activity);


        // The new ad replaces the shared instance, so any code reading
        // MyiApplication.interstitialAd afterwards sees this one, created with this activity as
        // context.
        MyiApplication.interstitialAd = new InterstitialAd(this.activity);
        MyiApplication.interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");

        // Create ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Begin loading the interstitial.
        MyiApplication.interstitialAd.loadAd(adRequest);

        // Set the ad listener.
        MyiApplication.interstitialAd.setAdListener(new AdStateListener(this));
    }
}
