package frame.anim.util;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

/**
 * Frame animation of a drawable, shown as the background of the target view.
 */
public class FrameAnimator {
    int drawable;
    View target;
    int duration;

    public void setDrawable(int drawable) {
        this.drawable = drawable;
    }

    public void setTarget(View target) {
        this.target = target;
    }

    /**
     * How long the frame shows, in milliseconds.
     */
    public void setDuration(int duration) {
        this.duration = duration;
    }

    /**
     * The drawable and target must be set first, since both are read here.
     */
    public void start() {
        AnimationDrawable animation = new AnimationDrawable();
        // With a single frame, this shows that drawable for duration ms; Context.getDrawable(int)
        // needs API 21.
        animation.addFrame(target.getContext().getDrawable(drawable), duration);
        target.setBackground(animation);
        animation.start();
    }
}
