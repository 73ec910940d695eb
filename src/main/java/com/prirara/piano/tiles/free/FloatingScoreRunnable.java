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
	FloatingScoreRunnable(StarBurstAnimator a, ImageView b, AnimationSet d, int i, int j, FrameLayout fm) {
		owner=a;
		image=b;
		set=d;
		index=i;
		count=j;
		layout=fm;
	}
	/**
	 * Starts this star's animation; only the last star in the burst also adds the score label.
	 */
	public void run()  {
		image.startAnimation(set);
		// The index is zero-based, so the label appears once, on the last of count stars.
		if ((index+1)==count) {
			final TextView tv=new TextView(owner.activity);
			tv.setGravity(Gravity.CENTER);
			tv.setTextColor(Color.RED);
			tv.setTextSize(18);
		
			tv.setText("+"+String.valueOf(count));
			FrameLayout.LayoutParams param1=new FrameLayout.LayoutParams(100,100);
			// The top margin is half plus a tenth of screenHeight. For example, with screenHeight 1000 it is
			// 500 + 100 = 600.
			param1.topMargin=(MyiApplication.screenHeight/2)+(MyiApplication.screenHeight/10);
			// Subtracting half the 100-pixel width centres the label horizontally.
			param1.leftMargin=(MyiApplication.screenWidth/2)-50;
			layout.addView(tv,param1);
			final AnimationSet scoreSet=new AnimationSet(true);
    		TranslateAnimation transScore=new TranslateAnimation(0,0,0,-100);
    		AlphaAnimation ainm=new AlphaAnimation(0,1);
    		ainm.setDuration(2000);
    		transScore.setDuration(2000);
    		transScore.setStartOffset(200);
    		ainm.setStartOffset(200);
    		// Both animations repeat forever, so the label keeps floating until its view is
    		// removed.
    		ainm.setRepeatCount(TranslateAnimation.INFINITE);
    		transScore.setRepeatCount(TranslateAnimation.INFINITE);
    		scoreSet.addAnimation(transScore);
    		scoreSet.addAnimation(ainm);
    		tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    		tv.startAnimation(scoreSet);
    				
    		
		}
	}
}
