/*
 * Restarts a round in the lock activity: it clears the tiles, counters and game layer, removes the
 * overlay layout, recomputes the fall speed, spawns seven new tiles and loads a fresh interstitial
 * ad.
 */
package com.prirara.piano.tiles.free;

import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

class RestartClickListener implements View.OnClickListener {
    final ActivityTilesAnimPianoShift_Lock lock;
    final FrameLayout layout;

    RestartClickListener(ActivityTilesAnimPianoShift_Lock lock, FrameLayout layout) {
        this.lock = lock;
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        // The list is emptied before the views are removed, so no old tile entries survive the
        // restart.
        lock.tileViewList.clear();
        lock.score = 0;
        lock.counterText.setText(String.valueOf(lock.score));
        // nextTileIndex is static, so it is reset on the class and shared by every instance.
        ActivityTilesAnimPianoShift_Lock.nextTileIndex = 0;
        lock.loopCount = 0;
        lock.comboStage = 0;
        lock.tileReplaceCount = 0;
        lock.gameLayer.removeAllViews();
        lock.rootLayout.removeView(layout);
        lock.gameLayer.setFocusable(true);

        lock.fallSpeed = MyiApplication.levelBase;
        // Speed is the level base minus bpm, but never below the current level's threshold: with
        // base 1000, bpm 200 and threshold 500 it is 800.
        int speedVal = lock.fallSpeed - (lock.bpm * 1);
        if (speedVal > MyiApplication.levelThresholds[MyiApplication.currentLevel]) {
            lock.fallSpeed = speedVal;
        } else {
            lock.fallSpeed = MyiApplication.levelThresholds[MyiApplication.currentLevel];
        }

        if (lock.score > lock.bestScore) {
            lock.bestScore = lock.score;
        }

        for (int i = 0; i < 7; i++) {
            lock.spawnTile();
        }
        ActivityTilesAnimPianoShift_Lock.attachFirstTileTouch(lock);
        MyiApplication.interstitialAd = new InterstitialAd(lock);
        MyiApplication.interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        AdRequest request = new AdRequest.Builder().build();
        MyiApplication.interstitialAd.loadAd(request);
        // The listener is set after loadAd; it only toggles the sound flag when the ad opens and
        // when it leaves the app.
        MyiApplication.interstitialAd.setAdListener(new RestartAdListener(this));
    }

}
