package com.prirara.piano.tiles.free;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
        View popupView = LayoutInflater.from(this.activity).inflate(R.layout.popwindow_seltmodel, null, false);
        // WRAP_CONTENT for both sizes; passing true makes the popup focusable so it takes
        // key and touch input.
        PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A non-null background is needed for outside touches to dismiss the popup; it is opaque
        // white.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        View shiftModeItem = popupView.findViewById(R.id.select_mode_shift);
        shiftModeItem.setOnClickListener(new SpeedModeShiftListener(this, popupWindow));
        popupWindow.showAsDropDown(this.anchorView, 0, 0);
    }
}
