package unnamed;

import android.graphics.Bitmap;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

/**
 * One button of the monitoring control. A checked button is enabled: drawn in full and open to
 * touches; an unchecked one is drawn faded and ignores touches. Checking and pressing fade in and
 * out over 250 ms (checkAlpha, pressAlpha, updated while the control draws).
 */
public final class AnimatedToggle {
    public final ControlPaints paints;
    /** The icon: 0 pause bars, 1 play triangle, any other value the stop square. */
    public final byte type;
    public boolean enabled;
    public final InterpolatedValue checkAnimation = new InterpolatedValue(new AccelerateDecelerateInterpolator());
    public final InterpolatedValue pressAnimation = new InterpolatedValue(new DecelerateInterpolator());
    public float checkAlpha;
    public float pressAlpha;
    /** Whether the press highlight is on or going on. */
    public boolean pressed;

    // Set when the control is laid out.
    public ControlLayout layout;
    /** Centre of the button. */
    public float ax, ay;
    /** Hit radius and its square; rd is the square of the tap radius. */
    public float ar, rr, rd;
    /** Angle of the button on the orbit. */
    public double rot;
    /** The hit shape's tail that points away from the orbit centre. */
    public float tailLength, tailSpread, tailRadius;

    // Drawn on first use after each layout.
    public Bitmap activeBitmap;
    public Bitmap inactiveBitmap;
    public float bitmapLeft, bitmapTop;

    public AnimatedToggle(ControlPaints paints, boolean checked, byte type) {
        this.paints = paints;
        this.enabled = checked;
        this.checkAlpha = checked ? 1f : 0f;
        this.type = type;
    }

    /** Checks or unchecks the button; returns whether that changed anything. */
    public final boolean setChecked(boolean checked) {
        if (enabled == checked)
            return false;
        enabled = checked;
        float target = checked ? 1f : 0f;
        checkAnimation.start(checkAlpha, target - checkAlpha, 250);
        return true;
    }

    /** Fades the press highlight in or out. */
    public final void animateToState(boolean pressed) {
        if (this.pressed == pressed)
            return;
        this.pressed = pressed;
        float target = pressed ? 1f : 0f;
        pressAnimation.start(pressAlpha, target - pressAlpha, 250);
    }
}
