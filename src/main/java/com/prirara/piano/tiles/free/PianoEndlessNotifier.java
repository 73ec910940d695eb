package com.prirara.piano.tiles.free;

import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Runs after a delay: removes the given layout and, at level 3, readies play and
 * flashes the endless-mode banner.
 */
class PianoEndlessNotifier implements Runnable {
    final ActivityTilesAnimPiano piano;
    final LinearLayout layout;
    final int level;

    PianoEndlessNotifier(ActivityTilesAnimPiano piano, LinearLayout layout, int level) {
        this.piano = piano;
        this.layout = layout;
        this.level = level;
    }

    @Override
    public void run() {
        piano.gameRoot.removeView(layout);
        // Only level 3 sets isReady; lower levels just remove their layout.
        if (level == 3) {
            piano.isReady = true;
            TextView textView = new TextView(piano);
            textView.setGravity(Gravity.CENTER_HORIZONTAL);
            textView.setTextColor(Color.RED);
            textView.setTextSize(25);
            textView.setText(piano.getString(R.string.endlesstiles));

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    android.view.ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            piano.scoreBar.addView(textView, params);
            // The banner is removed again after 2000 ms.
            new Handler().postDelayed(new ViewRemoverTask(this, textView), 2000);
        }

    }

}
