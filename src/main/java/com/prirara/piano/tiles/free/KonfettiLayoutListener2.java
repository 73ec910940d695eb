/*
 * On each global layout of the konfetti view, starts a two-second burst of yellow, green and
 * magenta rectangles and circles above the view and plays sound 6.
 */
package com.prirara.piano.tiles.free;

import android.graphics.Color;
import android.view.ViewTreeObserver;

import nl.dionsegijn.konfetti.KonfettiView;
import nl.dionsegijn.konfetti.ParticleSystem;
import nl.dionsegijn.konfetti.models.Shape;
import nl.dionsegijn.konfetti.models.Size;

class KonfettiLayoutListener2 implements ViewTreeObserver.OnGlobalLayoutListener {
    final KonfettiView konfettiView;

    /**
     * The outer runnable is not stored.
     */
    KonfettiLayoutListener2(LevelUpRunnable3 outer, KonfettiView konfettiView) {
        this.konfettiView = konfettiView;
    }

    @Override
    public void onGlobalLayout() {
        ParticleSystem particles;
        particles = konfettiView.build();
        particles.addColors(new int[] { Color.YELLOW, Color.GREEN, Color.MAGENTA });
        particles.setDirection(0.0, 359.0);
        particles.setSpeed(1.0F, 5.0F);
        particles.setFadeOutEnabled(true);
        particles.setTimeToLive(1000L);
        particles.addShapes(new Shape[] { Shape.RECT, Shape.CIRCLE });
        particles.addSizes(new Size[] { new Size(12, 5.0F) });
        // Particles start along a line at y = -50, from x = -50 to width + 50. The width is read
        // here, after layout, when it is known.
        particles.setPosition(-50.0F, Float.valueOf(konfettiView.getWidth() + 50.0F), -50.0F, Float.valueOf(-50.0F));
        // 100 particles per second for 2000 ms, each living 1000 ms.
        particles.streamFor(100, 2000L);
        MyiApplication.playSound(6);
    }
}
