/*
 * Click listener for one of two mode buttons on the locked main screen. It sets shape_selecttext_2
 * on firstButton and shape_selecttext_1 on secondButton, then switches the navigator to fragment
 * 0. StudyLockedModeSelectListener2 does the reverse with fragment 2.
 */
package com.prirara.piano.tiles.free;

import android.view.View;
import android.widget.TextView;

class StudyLockedModeSelectListener implements View.OnClickListener {
    final ActivityTilesMain_Locked locked;
    final TextView firstButton;
    final TextView secondButton;

    StudyLockedModeSelectListener(ActivityTilesMain_Locked locked, TextView firstButton, TextView secondButton) {
        this.locked = locked;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
    }

    public void onClick(View view) {
        this.firstButton.setBackgroundResource(R.drawable.shape_selecttext_2);
        this.secondButton.setBackgroundResource(R.drawable.shape_selecttext_1);
        this.locked.fragmentNavigator.switchTo(0);
    }
}
