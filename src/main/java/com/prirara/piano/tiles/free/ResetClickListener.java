package com.prirara.piano.tiles.free;

import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Retry button on the piano shift result screen: clears the board and counters, recalculates the
 * speed, lays out seven new tiles and loads a new interstitial.
 */
class ResetClickListener implements View.OnClickListener {
    final ActivityTilesAnimPianoShift activity;
    final FrameLayout layout;

    ResetClickListener(ActivityTilesAnimPianoShift activity, FrameLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        activity.tiles.clear();
        activity.score = 0;
        activity.scoreText.setText(String.valueOf(activity.score));
        // The tile index is static and shared by every instance, so it must be reset here.
        ActivityTilesAnimPianoShift.nextTileIndex = 0;
        activity.crownCount = 0;
        activity.comboStage = 0;
        activity.tilesHit = 0;
        activity.tileLayer.removeAllViews();
        // Removes the result screen overlay passed in at construction.
        activity.rootLayout.removeView(layout);
        activity.tileLayer.setFocusable(true);

        // Speed drops by the song's bpm term but not below the current level's threshold.
        activity.fallSpeed = MyiApplication.levelBase;
        // For example, levelBase 600, bpm 100 and threshold 400 give 500; with bpm 300 the result
        // is clamped to 400.
        int speedVal = activity.fallSpeed - activity.bpm;
        if (speedVal > MyiApplication.levelThresholds[MyiApplication.currentLevel]) {
            activity.fallSpeed = speedVal;
        } else {
            activity.fallSpeed = MyiApplication.levelThresholds[MyiApplication.currentLevel];
        }

        // Seven tiles fill the board before the first tap is wired up.
        for (int i = 0; i < 7; i++) {
            activity.spawnInitialTile();
        }
        // Touch is attached only after the tiles exist.
        ActivityTilesAnimPianoShift.attachFirstTileTouch(activity);
        // Each retry replaces the shared static interstitial with a fresh one.
        MyiApplication.interstitialAd = new InterstitialAd(activity);
        MyiApplication.interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        MyiApplication.interstitialAd.loadAd(new AdRequest.Builder().build());
        MyiApplication.interstitialAd.setAdListener(new InterstitialAdListener(this));
    }
}
