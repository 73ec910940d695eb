/*
 * Swaps the two tab backgrounds so favouriteTab gets shape_selecttext_1, then asks the locked
 * activity's navigator for position 2. That position adds a new SongListFragment on every click
 * instead of reusing one.
 */
package com.prirara.piano.tiles.free;

import android.view.View;
import android.widget.TextView;

class LockTabSelectListenerTwo implements View.OnClickListener {
    final ActivityTilesMain_Locked locked;
    final TextView favouriteTab;
    final TextView allTab;

    LockTabSelectListenerTwo(ActivityTilesMain_Locked locked, TextView favouriteTab, TextView allTab) {
        this.locked = locked;
        this.favouriteTab = favouriteTab;
        this.allTab = allTab;
    }

    @Override
    public void onClick(View view) {
        this.favouriteTab.setBackgroundResource(R.drawable.shape_selecttext_1);
        this.allTab.setBackgroundResource(R.drawable.shape_selecttext_2);
        this.locked.fragmentNavigator.switchTo(2);
    }
}
