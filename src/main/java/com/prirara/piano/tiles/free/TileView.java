/*
 * A non-clickable FrameLayout for one tile. It carries int fields for column, lane, row, state,
 * long press and top position, all starting at zero, plus a container and a child list.
 */
package com.prirara.piano.tiles.free;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.widget.FrameLayout;

import java.util.List;

@SuppressLint("NewApi")
public class TileView extends FrameLayout {
	int column;
	FrameLayout container;
	List children;
	int lane;
	int row;
	int state = 0;
	int longPressed;
	int topPosition;

	public TileView(Activity act) {
		super(act);
		setClickable(false);
	}
	
	
}
