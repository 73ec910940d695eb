/*
 * One confetti particle: the constructor fills defaults chosen by a bit mask, takes mass and pixel
 * size from its Size, and picks a random spin speed scaled by screen density. Each render call
 * adds acceleration to velocity and velocity to location, counts lifetime down in milliseconds,
 * then fades alpha once lifetime runs out, drawing only while on screen. applyForce adds force
 * divided by mass to acceleration, and isDead reports a fully transparent particle.
 */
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
    private float rotation;
    private Vector location;
    private final int color;
    private final Size size;
    private final nl.dionsegijn.konfetti.f.Shape shape;
    private long lifetime;
    private final boolean fadeOut;
    private Vector acceleration;
    private Vector velocity;
    private final float mass;
    private float width;
    private final Paint paint;
    private float rotationSpeed;
    private float rotationWidth;
    private RectF rectF;
    private float framesPerSecond;
    private int alpha;

    public b_2(Vector location, int color, Size size, nl.dionsegijn.konfetti.f.Shape shape,
            long lifetime, boolean fadeOut, Vector acceleration, Vector velocity, int defaults) {
        // Bits of the mask select default values for the optional parameters.
        if ((defaults & 0x10) != 0) {
            // Bit 0x10 defaults lifetime to -1, which render treats as already expired, so the
            // particle starts fading on its first frame.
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
        this.location = location;
        this.color = color;
        this.size = size;
        this.shape = shape;
        this.lifetime = lifetime;
        this.fadeOut = fadeOut;
        this.acceleration = acceleration;
        this.velocity = velocity;
        this.mass = this.size.getMass();
        this.width = this.size.getSizeInPx$konfetti_release();
        this.paint = new Paint();
        this.rotationSpeed = 1.0F;
        this.rotationWidth = this.width;
        this.rectF = new RectF();
        this.framesPerSecond = 60.0F;
        this.alpha = 255;
        Resources system = Resources.getSystem();
        Intrinsics.checkExpressionValueIsNotNull(system, "Resources.getSystem()");
        float minSpinSpeed = system.getDisplayMetrics().density * 0.29F;
        // Spin speed is uniform from minSpinSpeed up to 4 times it; at density 2.0, minSpinSpeed
        // is 0.58, so speeds fall in 0.58 to 2.32.
        this.rotationSpeed = new Random().nextFloat() * (3 * minSpinSpeed) + minSpinSpeed;
        this.paint.setColor(this.color);
    }

    public final void render(Canvas canvas, float deltaTime) {
        Intrinsics.checkParameterIsNotNull(canvas, "canvas");
        // Acceleration is added once per call without deltaTime, while the location step below is
        // scaled by framesPerSecond * deltaTime: at deltaTime 1/60 the particle moves by exactly
        // one velocity.
        this.velocity.add(this.acceleration);
        // Move by a copy of the velocity scaled to the elapsed time.
        Vector step = this.velocity.copy(this.velocity.getX(), this.velocity.getY());
        step.mult(this.framesPerSecond * deltaTime);
        this.location.add(step);
        long lifetime = this.lifetime;
        if (lifetime <= 0L) {
            if (this.fadeOut) {
                // Alpha drops by about 5 per 1/60 s: deltaTime 0.016 gives 5*0.016*60 = 4.8,
                // truncated to 4, so 255 reaches 0 in about 64 frames, and a drop below 0 clamps
                // to 0.
                float fadeOutSpeed = 5 * deltaTime * this.framesPerSecond;
                int alpha = this.alpha;
                if (!(alpha - fadeOutSpeed < 0)) {
                    this.alpha = alpha - (int) fadeOutSpeed;
                } else {
                    this.alpha = 0;
                }
            } else {
                // Without fadeOut, an expired particle becomes transparent at once.
                this.alpha = 0;
            }
        } else {
            // lifetime is in milliseconds: deltaTime 0.016 s subtracts 16.
            this.lifetime = lifetime - (long) (1000 * deltaTime);
        }
        float rotationStep = this.rotationSpeed * deltaTime * this.framesPerSecond;
        this.rotation += rotationStep;
        if (this.rotation >= 360) {
            this.rotation = 0.0F;
        }
        // rotationWidth shrinks by the same rotation step and restarts at width once negative, so the
        // drawn width, the absolute value of 2 rotationWidth - width, cycles from width down to 0 and back.
        this.rotationWidth -= rotationStep;
        float zero = 0;
        if (this.rotationWidth < zero) {
            this.rotationWidth = this.width;
        }
        // Falling below the canvas bottom expires the particle so it starts fading; a particle
        // wholly off the left, top or right edge is not drawn but keeps its state.
        if (this.location.getY() > canvas.getHeight()) {
            this.lifetime = 0L;
        } else if (!(this.location.getX() > canvas.getWidth()) && !(this.location.getX() + this.width < zero) && !(this.location.getY() + this.width < zero)) {
            float left = this.width - this.rotationWidth + this.location.getX();
            float right = this.location.getX() + this.rotationWidth;
            // Swap so that left is never greater than right.
            if (left > right) {
                // Swaps without a temporary: with left 115 and right 105, sum 220 gives right 115
                // and then left 105.
                float sum = left + right;
                right = sum - right;
                left = sum - right;
            }
            this.paint.setAlpha(this.alpha);
            this.rectF.set(left, this.location.getY(), right, this.location.getY() + this.width);
            canvas.save();
            // restore undoes this rotation about the rectangle's center, so later draws on the
            // canvas are unaffected.
            canvas.rotate(this.rotation, this.rectF.centerX(), this.rectF.centerY());
            switch (this.shape) {
                case CIRCLE:
                    canvas.drawOval(this.rectF, this.paint);
                    break;
                case RECT:
                    canvas.drawRect(this.rectF, this.paint);
                    break;
                default:
                    break;
            }
            canvas.restore();
        }
    }

    public final void applyForce(Vector force) {
        Intrinsics.checkParameterIsNotNull(force, "force");
        Vector forceCopy = force.copy(force.getX(), force.getY());
        // For example, force (0, 10) on mass 5 adds (0, 2) to acceleration.
        forceCopy.div(this.mass);
        this.acceleration.add(forceCopy);
    }

    /**
     * Whether the particle has fully faded out.
     */
    public final boolean isDead() {
        return this.alpha <= 0.0F;
    }
}
