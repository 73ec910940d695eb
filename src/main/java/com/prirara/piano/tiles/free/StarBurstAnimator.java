/*
 * Drops num star images from above the layout's top to a point below the center, one every 200 ms,
 * each shrinking from double size as it falls.
 */
package com.prirara.piano.tiles.free;

import android.app.Activity;
import android.os.Handler;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class StarBurstAnimator {
   Activity activity;
   public StarBurstAnimator(Activity a) {
	   activity=a;
   }
   public void startBurst(int num, final FrameLayout layout) {
	   for (int i=0; i<num; i++) {
		   ImageView image=new ImageView(activity);
	   final FrameLayout.LayoutParams params=
			   new FrameLayout.LayoutParams(100,100);
	   // A top margin of -100 starts the 100-pixel star just out of view, and the left margin
	   // centers it.
	   params.topMargin=-100;
       params.leftMargin=(MyiApplication.screenWidth/2)-50;
	   image.setBackgroundResource(R.drawable.m2);
     layout.addView(image,params);     
     final AnimationSet set=new AnimationSet(true);
     ScaleAnimation scale=new ScaleAnimation(2,1,2,1,ScaleAnimation.RELATIVE_TO_SELF,
    		 0.5f,ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
     // With screenHeight 1000 the drop is 500 + 100 + 100 = 700, taking the star from -100 to 600,
     // where the final score label is placed.
     float yvalue=(MyiApplication.screenHeight/2)+(MyiApplication.screenHeight/10)+100;
     TranslateAnimation trans=new TranslateAnimation(0,0,0,yvalue);
     scale.setDuration(200);
     trans.setDuration(200);
     scale.setInterpolator(new LinearInterpolator());
     scale.setFillAfter(true);
     scale.setFillEnabled(true);
     set.addAnimation(scale);
     set.addAnimation(trans);
     set.setFillEnabled(true);
     set.setFillAfter(true);
     set.setAnimationListener(new AnimationEndListener(this));
   // Star i starts after (i+1)*200 ms, so three stars start at 200, 400 and 600 ms; fill-after
   // keeps each star where it landed.
   new Handler().postDelayed(new FloatingScoreRunnable(this, image,set,i,num, layout),(i+1)*200);
   
	   }
	 }
}
