/*
 * Click handler that does nothing; setting it still makes the view clickable.
 */
package com.prirara.piano.tiles.free;

import android.view.View;

class NoOpClickListener2 implements View.OnClickListener {

    NoOpClickListener2(ActivityTilesAnimPianoShift_Lock lock) {
    }

    @Override
    public void onClick(View view) {
    }
}
