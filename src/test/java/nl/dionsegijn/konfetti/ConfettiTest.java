/*
 * Checks the confetti particle b_2 and the frame timer c_2. A canvas subclass with a fixed 200 by
 * 200 size records each rotation and each oval or rectangle drawn, together with the paint's
 * alpha, so the test can read what every render produced. The rectangle case steps a particle
 * through movement, spin, a fading end and death; the circle case covers a particle that does not
 * fade out. The timer case checks the seconds reported between calls and after a reset.
 */
package nl.dionsegijn.konfetti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

import nl.dionsegijn.konfetti.f.Shape;
import nl.dionsegijn.konfetti.models.Size;
import nl.dionsegijn.konfetti.models.Vector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ConfettiTest {
    /** A 200 x 200 canvas that keeps what is drawn on it. */
    private static class RecordingCanvas extends Canvas {
        final List<String> drawn = new ArrayList<>();
        final List<Float> rotations = new ArrayList<>();

        @Override public int getWidth() { return 200; }
        @Override public int getHeight() { return 200; }
        @Override public void rotate(float degrees) { rotations.add(degrees); }
        /**
         * Only the shape and the alpha are recorded, since those are all the assertions compare.
         */
        @Override public void drawOval(RectF oval, Paint paint) { drawn.add("oval " + paint.getAlpha()); }
        @Override public void drawRect(RectF rect, Paint paint) { drawn.add("rect " + paint.getAlpha()); }
    }

    @Test
    public void particleMovesSpinsAndFadesOut() {
        Vector location = new Vector(10f, 10f);
        b_2 rect = new b_2(location, 0xff00ff00, new Size(10, 5f), Shape.RECT, 100L, true,
                new Vector(0f, 1f), new Vector(2f, 0f), 0);
        RecordingCanvas canvas = new RecordingCanvas();
        // 0.1 s is 6 frames: the velocity (2, 1) after one acceleration moves it by (12, 6).
        rect.render(canvas, 0.1f);
        assertEquals(22f, location.getX(), 1e-4);
        assertEquals(16f, location.getY(), 1e-4);
        // Its 100 ms lifetime is spent; from the next frame it fades by 30 a frame.
        rect.render(canvas, 0.1f);
        // Entry 1 is the second render: a full alpha of 255 less 30 gives 225.
        assertEquals("rect 225", canvas.drawn.get(1));
        // The spin angle is larger on the second render than on the first.
        assertTrue(canvas.rotations.get(1) > canvas.rotations.get(0));
        // Seven more renders at 30 each take the alpha from 225 to 15, so the particle is still
        // alive; the next render would take it below zero and it is then dead.
        for (int i = 0; i < 7; i++)
            rect.render(canvas, 0.1f);
        assertFalse(rect.isDead());
        rect.render(canvas, 0.1f);
        assertTrue(rect.isDead());

        // This particle has no velocity or acceleration vectors, a 10 ms lifetime and fadeOut off.
        b_2 circle = new b_2(new Vector(10f, 10f), 0xffff0000, new Size(10, 5f), Shape.CIRCLE, 10L, false,
                null, null, 0xc0);
        circle.render(canvas, 0.016f);
        // Its first render still draws at full alpha, 255, even though 16 ms is longer than its
        // lifetime.
        assertEquals("oval 255", canvas.drawn.get(canvas.drawn.size() - 1));
        // Without fadeOut a particle past its lifetime is gone at once.
        circle.render(canvas, 0.016f);
        assertTrue(circle.isDead());
    }

    @Test
    public void timerGivesTheSecondsBetweenFrames() throws InterruptedException {
        nl.dionsegijn.konfetti.c_2 timer = new nl.dionsegijn.konfetti.c_2();
        // No earlier frame exists, so the first reading is 0.
        assertEquals(0f, timer.getDeltaTime(), 0f);
        Thread.sleep(30);
        float seconds = timer.getDeltaTime();
        // The upper bound is loose enough to allow for scheduling delays in the sleep.
        assertTrue(seconds >= 0.03f && seconds < 1f);
        timer.reset();
        // reset clears the previous frame, so the next reading is 0 again.
        assertEquals(0f, timer.getDeltaTime(), 0f);
    }
}
