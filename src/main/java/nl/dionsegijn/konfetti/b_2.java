package nl.dionsegijn.konfetti;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import kotlin.jvm.internal.Intrinsics;

import java.util.Random;

import nl.dionsegijn.konfetti.models.Size;
import nl.dionsegijn.konfetti.models.Vector;

public final class b_2 {
    private float e;
    private Vector j;
    private final int k;
    private final Size l;
    private final nl.dionsegijn.konfetti.f.c_2 m;
    private long n;
    private final boolean o;
    private Vector p;
    private Vector q;
    private final float a;
    private float b;
    private final Paint c;
    private float d;
    private float f;
    private RectF g_3;
    private float h;
    private int i;

    public b_2(Vector location, int color, Size size, nl.dionsegijn.konfetti.f.c_2 shape,
            long lifetime, boolean fadeOut, Vector acceleration, Vector velocity, int defaults) {
        // Bits of the mask select default values for the optional parameters.
        if ((defaults & 0x10) != 0) {
            // A lifetime of -1 counts as already run out, so with fadeOut the particle starts
            // fading on its first frame.
            lifetime = -1L;
        }
        if ((defaults & 0x20) != 0) {
            fadeOut = true;
        }
        if ((defaults & 0x40) != 0) {
            acceleration = new Vector(0.0F, 0.0F);
        }
        if ((defaults & 0x80) != 0) {
            velocity = new Vector(0.0F, 0.0F);
        }
        Intrinsics.checkParameterIsNotNull(location, "location");
        Intrinsics.checkParameterIsNotNull(size, "size");
        Intrinsics.checkParameterIsNotNull(shape, "shape");
        Intrinsics.checkParameterIsNotNull(acceleration, "acceleration");
        Intrinsics.checkParameterIsNotNull(velocity, "velocity");
        this.j = location;
        this.k = color;
        this.l = size;
        this.m = shape;
        this.n = lifetime;
        this.o = fadeOut;
        this.p = acceleration;
        this.q = velocity;
        this.a = this.l.getMass();
        this.b = this.l.getSizeInPx$konfetti_release();
        this.c = new Paint();
        this.d = 1.0F;
        this.f = this.b;
        this.g_3 = new RectF();
        // 60 turns deltaTime in seconds into frames at 60 per second, e.g. 0.016 s gives about 1.
        this.h = 60.0F;
        this.i = 255;
        Resources system = Resources.getSystem();
        Intrinsics.checkExpressionValueIsNotNull(system, "Resources.getSystem()");
        float minSpinSpeed = system.getDisplayMetrics().density * 0.29F;
        // Spin speed is random in [0.29, 1.16) times the display density, e.g. density 2 gives
        // 0.58 to 2.32.
        this.d = new Random().nextFloat() * (3 * minSpinSpeed) + minSpinSpeed;
        this.c.setColor(this.k);
    }

    public final void a(Canvas canvas, float deltaTime) {
        Intrinsics.checkParameterIsNotNull(canvas, "canvas");
        this.q.add(this.p);
        // Move by a copy of the velocity scaled to the elapsed time.
        Vector step = this.q.copy(this.q.getX(), this.q.getY());
        step.mult(this.h * deltaTime);
        this.j.add(step);
        long lifetime = this.n;
        if (lifetime <= 0L) {
            if (this.o) {
                // Alpha falls by 5 per frame, so at 60 frames per second it goes from 255 to 0 in
                // 51 frames.
                float fadeOutSpeed = 5 * deltaTime * this.h;
                int alpha = this.i;
                if (!(alpha - fadeOutSpeed < 0)) {
                    this.i = alpha - (int) fadeOutSpeed;
                } else {
                    this.i = 0;
                }
            } else {
                // Without fadeOut the particle vanishes at once when its lifetime runs out.
                this.i = 0;
            }
        } else {
            // Lifetime counts milliseconds, so a deltaTime of 0.016 s removes 16.
            this.n = lifetime - (long) (1000 * deltaTime);
        }
        float rotationStep = this.d * deltaTime * this.h;
        this.e += rotationStep;
        if (this.e >= 360) {
            // Wraps to 0 rather than subtracting 360, so any overshoot past 360 is dropped.
            this.e = 0.0F;
        }
        // f shrinks by the same rotation step and restarts at b once negative, so the drawn width,
        // the absolute value of 2f - b, cycles from b down to 0 and back.
        this.f -= rotationStep;
        float wobble = this.f;
        float zero = 0;
        if (wobble < zero) {
            this.f = this.b;
        }
        if (this.j.getY() > canvas.getHeight()) {
            // Passing below the bottom edge zeroes the lifetime and skips drawing. The fade then
            // starts on the next frame.
            this.n = 0L;
        } else if (!(this.j.getX() > canvas.getWidth()) && !(this.j.getX() + this.b < zero) && !(this.j.getY() + this.b < zero)) {
            float x = this.j.getX();
            float left = this.b - this.f + x;
            float right = this.j.getX() + this.f;
            // Swap so that left is never greater than right.
            if (left > right) {
                // Swaps through the sum without a temporary, e.g. left 5 and right 3 give sum 8,
                // then right 5, then left 3.
                float sum = left + right;
                right = sum - right;
                left = sum - right;
            }
            this.c.setAlpha(this.i);
            this.g_3.set(left, this.j.getY(), right, this.j.getY() + this.b);
            canvas.save();
            // Rotates about the rectangle's centre, and restore undoes the rotation so later
            // drawing is not affected.
            canvas.rotate(this.e, this.g_3.centerX(), this.g_3.centerY());
            nl.dionsegijn.konfetti.f.c_2 shape = this.m;
            switch (shape) {
                case CIRCLE:
                    canvas.drawOval(this.g_3, this.c);
                    break;
                case RECT:
                    canvas.drawRect(this.g_3, this.c);
                    break;
                // Shapes other than CIRCLE and RECT draw nothing.
                default:
                    break;
            }
            canvas.restore();
        }
    }

    /**
     * Changes acceleration, which every later draw call applies to the velocity before moving.
     */
    public final void a(Vector force) {
        Intrinsics.checkParameterIsNotNull(force, "force");
        Vector forceCopy = force.copy(force.getX(), force.getY());
        forceCopy.div(this.a);
        this.p.add(forceCopy);
    }

    /**
     * Whether the particle has fully faded out.
     */
    public final boolean a() {
        // Alpha only reaches zero once the lifetime has run out, so the particle can be dropped
        // once this is true.
        return this.i <= 0.0F;
    }
}
