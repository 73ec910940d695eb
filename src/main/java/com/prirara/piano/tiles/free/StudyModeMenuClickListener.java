/*
 * Opens the speed-mode popup under the given text view. It inflates popwindow_seltmodel into a
 * focusable popup that outside touches close. The shift entry gets SpeedModeShiftListener2 and the
 * x2 entry SpeedX2ClickListener, each given this object and the popup so it can change the label
 * and dismiss it.
 */
package com.prirara.piano.tiles.free;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

class StudyModeMenuClickListener implements View.OnClickListener {
    final TextView anchorView;
    final ActivityTilesMain_Locked activity;

    StudyModeMenuClickListener(ActivityTilesMain_Locked activity, TextView studyModeButton) {
        this.activity = activity;
        this.anchorView = studyModeButton;
    }

    @Override
    public void onClick(View view) {
        View popupView = LayoutInflater.from(this.activity).inflate(R.layout.popwindow_seltmodel, null, false);
        PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupView.findViewById(R.id.select_mode_shift).setOnClickListener(new SpeedModeShiftListener2(this, popupWindow));
        popupView.findViewById(R.id.select_mode_shiftx2).setOnClickListener(new SpeedX2ClickListener(this, popupWindow));
        // Offsets of 0 and 0 place the popup directly below the anchor, aligned with its left
        // edge.
        popupWindow.showAsDropDown(this.anchorView, 0, 0);
    }
}
