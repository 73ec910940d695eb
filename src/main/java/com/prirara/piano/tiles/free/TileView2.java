/*
 * A non-clickable FrameLayout tile that carries per-tile game state. splitTile makes a replacement
 * tile at a given screen position and swaps it into the same parent. For tiles taller than the
 * given height, it also draws a bar, a top dot and a bottom ring on the new tile.
 */
package com.prirara.piano.tiles.free;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

@SuppressLint({"NewApi"})
public class TileView2 extends FrameLayout {
    // splitTile sets this to 1 on tall tiles.
    int count;
    int holdTop;
    boolean flagged;
    int kind;
    int fallDuration;
    boolean active = false;
    boolean pressed = false;
    boolean tapped = false;
    Context context;
    ObjectAnimator animator;
    List notes;
    int row = 0;
    int slot = 0;
    TileView3 ring;
    TileView3 topRing;

    public TileView2(Context context) {
        super(context);
        new ArrayList<>();
        this.count = 0;
        this.fallDuration = 0;
        setClickable(false);
        this.context = context;
    }

    // The caller must use the returned tile from then on, because this view is detached from its
    // parent. The parent must be a FrameLayout for the casts below.
    public TileView2 splitTile(int[] location, int width, int height) {
        TileView2 newTile = new TileView2(this.context);
        newTile.setBackgroundResource(R.drawable.tileshapedefault);
        // The copy keeps this tile's pixel size, and location supplies its margins.
        LayoutParams newParams = new LayoutParams(getWidth(), getHeight());
        newParams.gravity = 8388659;
        newParams.leftMargin = location[0];
        newParams.topMargin = location[1];
        // Decorations are sized from width. With width 240, the bar is 2 px wide at left 119 from
        // top 120, the dot is 30 px at left 105, and the ring is 60 px at left 90.
        if (getHeight() > height) {
            int halfWidth = width / 2;
            int eighthWidth = width / 8;
            int sixteenthWidth = width / 16;
            int quarterWidth = width / 4;
            newTile.count = 1;
            LinearLayout tileBar = new LinearLayout(this.context);
            tileBar.setBackgroundColor(Color.rgb(252, 231, 3));
            // The bar runs from halfWidth down to getHeight() - halfWidth, where the ring's top
            // sits, so it joins the dot to the ring.
            LayoutParams barParams = new LayoutParams(2, getHeight() - width);
            barParams.gravity = 51;
            barParams.leftMargin = halfWidth - 1;
            barParams.topMargin = halfWidth;
            newTile.addView(tileBar, barParams);
            LinearLayout dotView = new LinearLayout(this.context);
            dotView.setBackgroundResource(R.drawable.circularshape_dot);
            LayoutParams dotParams = new LayoutParams(eighthWidth, eighthWidth);
            dotParams.gravity = 51;
            dotParams.leftMargin = halfWidth - sixteenthWidth;
            dotParams.topMargin = halfWidth;
            dotView.setTag("topring");
            newTile.addView(dotView, dotParams);
            LinearLayout ringView = new LinearLayout(this.context);
            ringView.setBackgroundResource(R.drawable.shadering_001);
            LayoutParams ringParams = new LayoutParams(quarterWidth, quarterWidth);
            ringParams.gravity = 51;
            ringParams.leftMargin = halfWidth - eighthWidth;
            ringParams.topMargin = getHeight() - halfWidth;
            ringView.setTag("ring");
            newTile.addView(ringView, ringParams);
        }
        ((FrameLayout) getParent()).addView(newTile, newParams);
        ((FrameLayout) getParent()).removeView(this);
        return newTile;
    }
}
