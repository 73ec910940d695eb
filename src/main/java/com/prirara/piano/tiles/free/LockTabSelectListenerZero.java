package com.prirara.piano.tiles.free;

import android.view.View;
import android.widget.TextView;

/**
 * Selects the first tab: highlights it and shows fragment 0.
 */
class LockTabSelectListenerZero implements View.OnClickListener {
    final ActivityTilesMain_Locked locked;
    final TextView view;
    final TextView view1;

    LockTabSelectListenerZero(ActivityTilesMain_Locked locked, TextView view, TextView view1) {
        this.locked = locked;
        this.view = view;
        this.view1 = view1;
    }

    @Override
    public void onClick(View view) {
        this.view.setBackgroundResource(R.drawable.shape_selecttext_2);
        this.view1.setBackgroundResource(R.drawable.shape_selecttext_1);
        this.locked.fragmentNavigator.switchTo(0);
    }
}
