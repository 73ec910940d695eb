/*
 * Removes the given layout from the activity's root layout. For grade 3 it also sets dialogShown,
 * adds a centered red banner with the endlesstiles string to scoreContainer, and posts
 * EndlessTextRemoveRunnable to remove that banner.
 */
package com.prirara.piano.tiles.free;

import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Removes the overlay layout; on the fourth step, grade 3, it activates the mode and shows a red
 * banner for 2 seconds.
 */
class ShiftTextRunnable implements Runnable {
    final LinearLayout layout;
    final ActivityTilesAnimClsssicGutShift shift;
    final int grade;

    ShiftTextRunnable(ActivityTilesAnimClsssicGutShift shift, LinearLayout linearLayout, int grade) {
        this.shift = shift;
        this.layout = linearLayout;
        this.grade = grade;
    }

    @Override
    public void run() {
        this.shift.rootLayout.removeView(this.layout);
        if (this.grade == 3) {
            this.shift.dialogShown = true;
            TextView textView = new TextView(this.shift);
            textView.setGravity(Gravity.CENTER_HORIZONTAL);
            textView.setTextColor(Color.RED);
            textView.setTextSize(25.0f);
            textView.setText(this.shift.getString(R.string.endlesstiles));
            // The banner spans the container's full width and wraps its text height.
            this.shift.scoreContainer.addView(textView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            // The removal runnable gets this object so it can reach scoreContainer through shift.
            new Handler().postDelayed(new EndlessTextRemoveRunnable(this, textView), 2000);
        }
    }
}
