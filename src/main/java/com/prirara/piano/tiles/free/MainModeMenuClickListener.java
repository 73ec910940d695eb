package com.prirara.piano.tiles.free;

import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Opens the mode-selection popup below the anchor text view. Only the speed-shift entry gets a
 * listener here, so other entries in the inflated layout do nothing when tapped.
 */
class MainModeMenuClickListener implements View.OnClickListener {
    final TextView anchorView;
    final ActivityTilesMain_Locked activity;

    MainModeMenuClickListener(ActivityTilesMain_Locked activity, TextView anchorView) {
        this.activity = activity;
        this.anchorView = anchorView;
    }

    @Override
    public void onClick(View view) {
        View inflate = LayoutInflater.from(this.activity).inflate(R.layout.popwindow_seltmodel, null, false);
        // -2 is WRAP_CONTENT for both sizes; passing true makes the popup focusable so it takes
        // key and touch input.
        PopupWindow popupWindow = new PopupWindow(inflate, -2, -2, true);
        // A non-null background is needed for outside touches to dismiss the popup; -1 is opaque
        // white.
        popupWindow.setBackgroundDrawable(new ColorDrawable(-1));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        View findViewById = inflate.findViewById(R.id.select_mode_shift);
        findViewById.setOnClickListener(new SpeedModeShiftListener(this, popupWindow));
        popupWindow.showAsDropDown(this.anchorView, 0, 0);
    }
}
