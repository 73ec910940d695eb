package com.prirara.piano.tiles.free;

import android.graphics.Color;
import android.view.ViewTreeObserver;

import nl.dionsegijn.konfetti.KonfettiView;

class KonfettiLayoutListener3 implements ViewTreeObserver.OnGlobalLayoutListener {
    final KonfettiView konfettiView;

    KonfettiLayoutListener3(LevelUpRunnable runnable, KonfettiView konfettiView) {
        this.konfettiView=konfettiView;
    }
    @Override
    public void onGlobalLayout() {
        KonfettiView view = konfettiView;
        // Sets up confetti in yellow, green and magenta, spread through 0 to 359 degrees, from a
        // strip 50 px wider than the view on each side and 50 px above it.
        nl.dionsegijn.konfetti.d_2 konfetti = view.a();
        konfetti.a(new int[]{Color.YELLOW, Color.GREEN, Color.MAGENTA});
        konfetti.a(0.0, 359.0);
        konfetti.a(1f, 5f);
        konfetti.a(true);
        konfetti.a(1000L);
        konfetti.a(
                new nl.dionsegijn.konfetti.f.c_2[]{nl.dionsegijn.konfetti.f.c_2.RECT, nl.dionsegijn.konfetti.f.c_2.CIRCLE});
        konfetti.a(
                new nl.dionsegijn.konfetti.f.d_2[]{new nl.dionsegijn.konfetti.f.d_2(12, 5f)});
        konfetti.a(-50f, Float.valueOf(view.getWidth() + 50f), -50f, Float.valueOf(-50f));
        konfetti.a(100, 2000L);

        // Level-up also plays sound 6 at full volume.
        MyiApplication.setFullVolume(6);
    }
}
