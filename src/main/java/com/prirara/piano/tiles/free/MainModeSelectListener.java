/*
 * Click listener for one of two mode buttons. It sets shape_selecttext_2 on firstButton and
 * shape_selecttext_1 on secondButton, then switches the main screen's navigator to fragment 0.
 * MainModeSelectListener2 does the reverse and switches to fragment 2.
 */
package com.prirara.piano.tiles.free;

import android.view.View;
import android.widget.TextView;

class MainModeSelectListener implements View.OnClickListener {
    final ActivityTilesMain_Locked main;
    final TextView firstButton;
    final TextView secondButton;

    MainModeSelectListener(ActivityTilesMain_Locked main, TextView firstButton, TextView secondButton) {
        this.main = main;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
    }

    public void onClick(View view) {
        this.firstButton.setBackgroundResource(R.drawable.shape_selecttext_2);
        this.secondButton.setBackgroundResource(R.drawable.shape_selecttext_1);
        this.main.fragmentNavigator.switchTo(0);
    }
}
