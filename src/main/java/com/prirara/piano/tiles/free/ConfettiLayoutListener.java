/*
 * Runs a timed confetti burst over the confetti view once that view has been laid out, and plays
 * sound 6 alongside it.
 */
package com.prirara.piano.tiles.free;

import android.view.ViewTreeObserver;

import nl.dionsegijn.konfetti.KonfettiView;
import nl.dionsegijn.konfetti.ParticleSystem;
import nl.dionsegijn.konfetti.models.Shape;
import nl.dionsegijn.konfetti.models.Size;

class ConfettiLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener{
	final KonfettiView view;
	ConfettiLayoutListener(LevelUpRunnable2 outer,KonfettiView konfettiView){
		this.view = konfettiView;
	}
    @Override
    public void onGlobalLayout() {
		ParticleSystem party = view.build();
		party.addColors(new int[]{0xffffff00, 0xff00ff00, 0xffff00ff});
		party.setDirection(0.0, 359.0);
		party.setSpeed(1f, 5f);
		party.setFadeOutEnabled(true);
		party.setTimeToLive(1000L);
		party.addShapes(new Shape[]{Shape.RECT, Shape.CIRCLE});
		party.addSizes(new Size[]{
            new Size(12, 5f)});
		// This is read in onGlobalLayout because the view's width is only known after layout. The
		// emitter spans from 50 px left of the view to 50 px past its right edge, at 50 px above
		// the top, so particles start just outside the top edge.
		party.setPosition(-50f, view.getWidth() + 50f, -50f, -50f);
		// Emits 100 particles per second for 2000 ms, and each particle lives for 1000 ms.
		party.streamFor(100, 2000L);
        MyiApplication.playSound(6);  
  
    }
}
