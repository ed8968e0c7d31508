package unnamed;

import android.util.Property;

import java.util.ArrayList;

/**
 * Spring animation of a float property of a target, stepped each frame by the frame callback of
 * ThreadLocalChoreographer (DispatchRunnable2 kind 1).
 */
public final class SpringAnimator {
    public final Object target;
    public final Property property;
    public final SpringSpec spring;
    /** ProgressEndListener entries told when the spring settles; null entries are dropped. */
    public final ArrayList endListeners = new ArrayList();
    public float value;
    public float velocity;
    /** A new final position to take over on the next frame, Float.MAX_VALUE when none. */
    public float pendingPosition = Float.MAX_VALUE;
    /** Jump to the final position on the next frame. */
    public boolean endRequested;
    public boolean running;
    public boolean startValueSet;
    /** Uptime of the last frame, 0 before the first one. */
    public long lastFrameTime;

    public SpringAnimator(Object target, Property property, SpringSpec spring) {
        this.target = target;
        this.property = property;
        this.spring = spring;
    }

    /** Writes the animated value into the target's property. */
    public final void setPropertyValue(float value) {
        property.set(target, value);
    }
}
