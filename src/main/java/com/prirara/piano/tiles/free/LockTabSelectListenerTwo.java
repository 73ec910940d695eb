package com.prirara.piano.tiles.free;

import android.view.View;
import android.widget.TextView;

/**
 * Selects the third tab: highlights it and shows position 2.
 */
class LockTabSelectListenerTwo implements View.OnClickListener {
    final ActivityTilesMain_Locked locked;
    final TextView view;
    final TextView view1;

    LockTabSelectListenerTwo(ActivityTilesMain_Locked locked, TextView view, TextView view1) {
        this.locked = locked;
        this.view = view;
        this.view1 = view1;
    }

    @Override
    public void onClick(View view) {
        this.view.setBackgroundResource(R.drawable.shape_selecttext_1);
        this.view1.setBackgroundResource(R.drawable.shape_selecttext_2);
        // Position 2 adds a new SongListFragment on every click.
        this.locked.fragmentNavigator.switchTo(2);
    }
}
