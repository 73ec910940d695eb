package com.prirara.piano.tiles.free;

import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Same popup as the main menu, but here both the shift entry and the x2 entry are wired.
 */
class StudyModeMenuClickListener implements View.OnClickListener {
    final TextView anchorView;
    final ActivityTilesMain_Locked activity;

    StudyModeMenuClickListener(ActivityTilesMain_Locked activity, TextView studyModeButton) {
        this.activity = activity;
        this.anchorView = studyModeButton;
    }

    @Override
    public void onClick(View view) {
        View inflate = LayoutInflater.from(this.activity).inflate(R.layout.popwindow_seltmodel, null, false);
        // WRAP_CONTENT size; focusable so it dismisses on outside touch.
        PopupWindow popupWindow = new PopupWindow(inflate, -2, -2, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(-1));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        inflate.findViewById(R.id.select_mode_shift).setOnClickListener(new SpeedModeShiftListener2(this, popupWindow));
        inflate.findViewById(R.id.select_mode_shiftx2).setOnClickListener(new SpeedX2ClickListener(this, popupWindow));
        popupWindow.showAsDropDown(this.anchorView, 0, 0);
    }
}
