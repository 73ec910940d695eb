/*
 * Starts a confetti burst over the level-up view each time a global layout pass fires, then plays
 * sound 6.
 */
package com.prirara.piano.tiles.free;

import android.graphics.Color;
import android.view.ViewTreeObserver;

import nl.dionsegijn.konfetti.KonfettiView;
import nl.dionsegijn.konfetti.ParticleSystem;
import nl.dionsegijn.konfetti.models.Shape;
import nl.dionsegijn.konfetti.models.Size;

class KonfettiLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final KonfettiView view;


    KonfettiLayoutListener(LevelUpDialogTask task, KonfettiView levelUpKonfettiView) {
        this.view = levelUpKonfettiView;
    }

    @Override
    public void onGlobalLayout() {
        ParticleSystem party = this.view.build();
        party.addColors(new int[]{Color.YELLOW, Color.GREEN, Color.MAGENTA});
        // A direction range of 0 to 359 degrees scatters particles in every direction.
        party.setDirection(0.0, 359.0);
        party.setSpeed(1.0F, 5.0F);
        party.setFadeOutEnabled(true);
        party.setTimeToLive(1000L);
        party.addShapes(new Shape[]{Shape.RECT, Shape.CIRCLE});
        party.addSizes(new Size[]{new Size(12, 5.0F)});
        // X runs from 50 px left of the view to 50 px past its right edge, and both y bounds are
        // -50, so particles start on a line just above the top.
        party.setPosition(-50.0F, Float.valueOf(view.getWidth() + 50.0F), -50.0F, Float.valueOf(-50.0F));
        // Emits 100 particles per second for 2000 ms; each fades out after its 1000 ms lifetime.
        party.streamFor(100, 2000L);

        MyiApplication.playSound(6);
    }
}
