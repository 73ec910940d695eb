/*
 * On click, inflates the speed-mode layout into a wrap-content PopupWindow with a white
 * background. It wires the popup's two options to SlowModeClickListener and FastModeClickListener
 * and shows it below the button. Both option listeners get this object and the popup, so they can
 * change the image through its button field and dismiss the popup.
 */
package com.prirara.piano.tiles.free;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.PopupWindow;

// Click listener for speed button
class SpeedPopupClickListener implements View.OnClickListener {
    final ActivityTilesMain_Locked activity;
    final ImageButton button;

    SpeedPopupClickListener(ActivityTilesMain_Locked mainLocked, ImageButton button) {
        this.activity = mainLocked;
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        // Inflate popup view for speed options
        View popupView = LayoutInflater.from(activity).inflate(R.layout.popwindow_seltmodel, null, false);

        // The last argument makes the popup focusable, so touches outside it and the back key can
        // close it.
        PopupWindow popupWindow=new PopupWindow(popupView,ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT,true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);

        View view=popupView.findViewById(R.id.select_mode_shift);

        // Set click listener for slow mode
        view.setOnClickListener(new SlowModeClickListener(this, popupWindow));

        // Set click listener for fast mode
        popupView.findViewById(R.id.select_mode_shiftx2).setOnClickListener(new FastModeClickListener(this, popupWindow));

        // Show the popup
        popupWindow.showAsDropDown(button,0,0);
    }
}
