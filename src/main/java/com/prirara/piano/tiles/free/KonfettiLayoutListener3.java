/*
 * After a global layout pass, builds a confetti burst on the KonfettiView and plays sound 6
 * through MyiApplication.playSound. The listener is not removed here, so the burst starts again on
 * each layout pass while it stays registered.
 */
package com.prirara.piano.tiles.free;

import android.graphics.Color;
import android.view.ViewTreeObserver;

import nl.dionsegijn.konfetti.KonfettiView;
import nl.dionsegijn.konfetti.ParticleSystem;
import nl.dionsegijn.konfetti.models.Shape;
import nl.dionsegijn.konfetti.models.Size;

class KonfettiLayoutListener3 implements ViewTreeObserver.OnGlobalLayoutListener {
    final KonfettiView konfettiView;

    KonfettiLayoutListener3(LevelUpRunnable runnable, KonfettiView konfettiView) {
        this.konfettiView=konfettiView;
    }
    @Override
    public void onGlobalLayout() {
        KonfettiView view = konfettiView;
        ParticleSystem konfetti = view.build();
        konfetti.addColors(new int[]{Color.YELLOW, Color.GREEN, Color.MAGENTA});
        konfetti.setDirection(0.0, 359.0);
        konfetti.setSpeed(1f, 5f);
        konfetti.setFadeOutEnabled(true);
        konfetti.setTimeToLive(1000L);
        konfetti.addShapes(
                new Shape[]{Shape.RECT, Shape.CIRCLE});
        konfetti.addSizes(
                new Size[]{new Size(12, 5f)});
        // The emitter spans x from -50 to width+50 at y -50, just above the top edge and 50 pixels
        // past each side; the view width is known only after layout.
        konfetti.setPosition(-50f, Float.valueOf(view.getWidth() + 50f), -50f, Float.valueOf(-50f));
        // Streams 100 particles per second for 2000 ms, about 200 in all, each living 1000 ms and
        // fading out.
        konfetti.streamFor(100, 2000L);

        MyiApplication.playSound(6);
    }
}
