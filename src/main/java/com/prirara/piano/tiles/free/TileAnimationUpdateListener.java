/*
 * On each frame of a fall animation, acts only on a tile with kind 1 and count 1 that is not
 * pressed and still has a topRing. It moves that ring so it stays scaledPadding pixels above the
 * tile's bottom edge. When the ring's top margin comes within half a lane width of the tile's top,
 * both rings are removed and a green "+n" appears at the ring's place. n is added to the score
 * only while the activity is playing, and the text is removed 100 ms later.
 */
package com.prirara.piano.tiles.free;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

class TileAnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final ActivityTilesAnimClsssicGut activity;
    final TileView2 tile;

    TileAnimationUpdateListener(ActivityTilesAnimClsssicGut gut, TileView2 heldTile) {
        this.activity=gut;
        this.tile=heldTile;
    }
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {

        if (tile.kind==1&& tile.count==1&& !tile.pressed){

            int[] location=new int[2];
            tile.getLocationOnScreen(location);
            if (tile.topRing!=null){
                FrameLayout.LayoutParams layoutParams=
                        (FrameLayout.LayoutParams)tile.topRing.getLayoutParams();

                // Keeps the top ring pinned scaledPadding pixels above the tile's bottom edge as it
                // falls.
                layoutParams.bottomMargin=(activity.screenHeight
                        -(location[1]+tile.getHeight()+activity.scaledPadding));
                // Applying the new margin on every frame keeps the ring moving with the tile.
                activity.tileLayer.updateViewLayout(tile.topRing,layoutParams);

                // With laneWidth 200, the ring's top margin and the tile's top have to be less
                // than 100 pixels apart.
                if (Math.abs(layoutParams.topMargin-location[1])<activity.laneWidth/2){
                    tile.removeView(tile.findViewWithTag("topring"));
                    tile.ring.clearAnimation();

                    activity.tileLayer.removeView(tile.ring);
                    activity.tileLayer.removeView(tile.topRing);
                    // Nulling topRing stops this branch on later frames, so each tile adds its
                    // bonus once.
                    tile.topRing=null;
                    TextView plusView=new TextView(activity);
                    plusView.setGravity(Gravity.CENTER);
                    plusView.setTextColor(Color.GREEN);
                    plusView.setTextSize(20);

                    // Rounded up, so a tile 2.5 heights tall scores 3; the minimum score is 1.
                    int scoreAdd=(int)Math.ceil((float)tile.getHeight()/activity.rowHeight);
                    // The ceiling is 0 only for a tile of height 0.
                    if (scoreAdd==0){
                        scoreAdd=1;
                    }


                    plusView.setText(new StringBuilder("+").append(String.valueOf(scoreAdd)).toString());
                    if (activity.playing){
                        activity.score+=scoreAdd;
                        ActivityTilesAnimClsssicGut.showScore(activity, activity.score);

                    }

                    FrameLayout.LayoutParams params=new FrameLayout.LayoutParams(activity.laneWidth,
                            FrameLayout.LayoutParams.WRAP_CONTENT);
                    params.topMargin=layoutParams.topMargin;
                    params.leftMargin=location[0];

                    activity.tileLayer.addView(plusView,params);


                    // The +n text stays on screen for 100 ms before TextViewRemovalRunnable runs.
                    new Handler().postDelayed(new TextViewRemovalRunnable(this, plusView), 100);
                }
            }
        }
    }
}
