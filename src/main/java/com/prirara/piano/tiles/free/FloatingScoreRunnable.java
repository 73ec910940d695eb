/*
 * Runs one star's animation set at its scheduled time and, for the last star of a burst, adds a
 * bold red "+count" label that drifts up while fading in.
 */
package com.prirara.piano.tiles.free;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

class FloatingScoreRunnable implements Runnable {
	final ImageView image;
	final AnimationSet set;
	final int index;
	final int count;
	final StarBurstAnimator owner;
	final FrameLayout layout;
	FloatingScoreRunnable(StarBurstAnimator burst, ImageView star, AnimationSet starSet, int i, int n, FrameLayout burstLayout) {
		owner=burst;
		image=star;
		set=starSet;
		index=i;
		count=n;
		layout=burstLayout;
	}
	public void run()  {
		image.startAnimation(set);
		// Only the final star adds the label, so a burst of 5 shows "+5" once, together with the
		// fifth star.
		if ((index+1)==count) {
			final TextView label=new TextView(owner.activity);
			label.setGravity(Gravity.CENTER);
			label.setTextColor(Color.RED);
			label.setTextSize(18);
		
			label.setText("+"+String.valueOf(count));
			FrameLayout.LayoutParams labelParams=new FrameLayout.LayoutParams(100,100);
			// The top margin is half plus a tenth of screenHeight. For example, with screenHeight 1000 it is
			// 500 + 100 = 600.
			labelParams.topMargin=(MyiApplication.screenHeight/2)+(MyiApplication.screenHeight/10);
			// Subtracting 50 centers the 100-pixel-wide label: with screenWidth 1080 the left
			// margin is 490.
			labelParams.leftMargin=(MyiApplication.screenWidth/2)-50;
			layout.addView(label,labelParams);
			// Both animations wait 200 ms, run 2000 ms and repeat without end, so the label keeps
			// rising 100 px and fading in for as long as it stays attached.
			final AnimationSet scoreSet=new AnimationSet(true);
    		TranslateAnimation transScore=new TranslateAnimation(0,0,0,-100);
    		AlphaAnimation fadeIn=new AlphaAnimation(0,1);
    		fadeIn.setDuration(2000);
    		transScore.setDuration(2000);
    		transScore.setStartOffset(200);
    		fadeIn.setStartOffset(200);
    		fadeIn.setRepeatCount(TranslateAnimation.INFINITE);
    		transScore.setRepeatCount(TranslateAnimation.INFINITE);
    		scoreSet.addAnimation(transScore);
    		scoreSet.addAnimation(fadeIn);
    		label.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    		label.startAnimation(scoreSet);
    				
    		
		}
	}
}
