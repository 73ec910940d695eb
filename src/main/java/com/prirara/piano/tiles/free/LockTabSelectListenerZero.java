/*
 * Gives allTab the shape_selecttext_1 background and favouriteTab the _2 one, the reverse of
 * LockTabSelectListenerTwo. It then shows the navigator's position 0, the SongListFragment2
 * created with the navigator, reusing it.
 */
package com.prirara.piano.tiles.free;

import android.view.View;
import android.widget.TextView;

class LockTabSelectListenerZero implements View.OnClickListener {
    final ActivityTilesMain_Locked locked;
    final TextView favouriteTab;
    final TextView allTab;

    LockTabSelectListenerZero(ActivityTilesMain_Locked locked, TextView favouriteTab, TextView allTab) {
        this.locked = locked;
        this.favouriteTab = favouriteTab;
        this.allTab = allTab;
    }

    @Override
    public void onClick(View view) {
        this.favouriteTab.setBackgroundResource(R.drawable.shape_selecttext_2);
        this.allTab.setBackgroundResource(R.drawable.shape_selecttext_1);
        this.locked.fragmentNavigator.switchTo(0);
    }
}
