/*
 * Resets the lock round's tile list, score, combo stage and replace count, clears the game layer
 * and removes the bound overlay. It then restores fallSpeed to MyiApplication.levelBase and
 * finishes with result code 100.
 */
package com.prirara.piano.tiles.free;

import android.view.View;
import android.widget.FrameLayout;

class PianoLockResetClickListener implements View.OnClickListener {
    final ActivityTilesAnimPianoShift_Lock lock;
    final FrameLayout layout;

    PianoLockResetClickListener(ActivityTilesAnimPianoShift_Lock activityTilesAnimPianoShift_Lock, FrameLayout frameLayout) {
        this.lock = activityTilesAnimPianoShift_Lock;
        this.layout = frameLayout;
    }

    public void onClick(View v) {
        this.lock.tileViewList.clear();
        this.lock.score = 0;
        this.lock.counterText.setText(String.valueOf(this.lock.score));
        // nextTileIndex is static and survives the activity, so it is zeroed along with the
        // instance state.
        ActivityTilesAnimPianoShift_Lock.nextTileIndex = 0;
        this.lock.comboStage = 0;
        this.lock.tileReplaceCount = 0;
        this.lock.gameLayer.removeAllViews();
        this.lock.rootLayout.removeView(this.layout);
        this.lock.gameLayer.setFocusable(true);
        this.lock.fallSpeed = MyiApplication.levelBase;
        this.lock.setResult(100);
        this.lock.finish();
    }
}
