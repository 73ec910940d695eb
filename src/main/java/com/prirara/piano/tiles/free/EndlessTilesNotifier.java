package com.prirara.piano.tiles.free;

import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Runs after a delay: removes the given layout and, on the last step (grade 3), activates play and
 * flashes the endless-mode banner.
 */
class EndlessTilesNotifier implements Runnable {
    final ActivityTilesAnimClsssicGut activity;
    final LinearLayout layout;
    final int grade;

    EndlessTilesNotifier(ActivityTilesAnimClsssicGut activity, LinearLayout layout, int grade) {
        this.activity = activity;
        this.layout = layout;
        this.grade = grade;
    }

    @Override
    public void run() {
        activity.rootLayout.removeView(layout);
        // Only grade 3 activates the game; earlier grades just remove their layout.
        if (grade == 3) {
            activity.isActive = true;
            TextView textView = new TextView(activity);
            textView.setGravity(Gravity.CENTER_HORIZONTAL);
            textView.setTextColor(Color.RED);
            textView.setTextSize(25);
            textView.setText(activity.getString(R.string.endlesstiles));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            activity.scoreBar.addView(textView, params);
            // The banner is removed again after 2000 ms.
            new Handler().postDelayed(new MainRemoveViewRunnable(this, textView), 2000);
        }

    }

}
