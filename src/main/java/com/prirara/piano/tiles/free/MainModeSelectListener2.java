/*
 * Click listener for the second of two mode buttons. It sets shape_selecttext_1 on firstButton and
 * shape_selecttext_2 on secondButton, then switches the navigator to fragment 2.
 * MainModeSelectListener does the reverse with fragment 0.
 */
package com.prirara.piano.tiles.free;

import android.view.View;
import android.widget.TextView;

class MainModeSelectListener2 implements View.OnClickListener {
    final ActivityTilesMain_Locked main;
    final TextView firstButton;
    final TextView secondButton;

    MainModeSelectListener2(ActivityTilesMain_Locked main, TextView firstButton, TextView secondButton) {
        this.main = main;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
    }

    public void onClick(View view) {
        this.firstButton.setBackgroundResource(R.drawable.shape_selecttext_1);
        this.secondButton.setBackgroundResource(R.drawable.shape_selecttext_2);
        this.main.fragmentNavigator.switchTo(2);
    }
}
