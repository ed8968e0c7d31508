/*
 * Holds the animation state for a four-pulse ripple between two toggles, and lays out four points
 * along a direction vector. The constructor takes its paints from ControlPaints and derives a
 * per-point alpha step from the ring paint. It also fixes whether the glow or the handle radius
 * applies. fillSlot works in two passes: it first stacks points outward, writing radii, spacings
 * and alphas, then pushes each point further out by a growing share of the leftover span. layout,
 * dirCos and dirSin must be set before fillSlot runs.
 */
package unnamed;

import android.graphics.Paint;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

public final class RippleAnimator {
    public final boolean wide;
    public final InterpolatedValue rotation;
    public final InterpolatedValue slotAnimation;
    public final Slot currentSlot = new Slot((byte) 4);
    public final Slot startSlot = new Slot((byte) 4);
    public final Slot targetSlot = new Slot((byte) 4);
    public final Slot forwardSlot = new Slot((byte) 4);
    public final Slot backwardSlot = new Slot((byte) 4);
    public final Slot idleSlot = new Slot((byte) 4);
    public final int[] pulseAlphas = new int[4];
    public final long[] pulseTimes = new long[4];
    public final boolean[] pulseDone = new boolean[4];
    public final int baseAlpha;
    public float dirCos;
    public float dirSin;
    public int slotKind;
    public ControlLayout layout;
    public final Paint ringPaint;
    public final Paint pulsePaint;
    public final AnimatedToggle from;
    public final AnimatedToggle to;
    public int direction;
    public static final long[] DURATIONS = {400L, 420L, 450L, 500L};

    public RippleAnimator(ControlPaints controlPaints, AnimatedToggle animatedToggle, AnimatedToggle animatedToggle2) {
        this.ringPaint = controlPaints.trackPaint;
        // Integer division gives the alpha step per point. For example, ring alpha 255 gives
        // (255-16)/5 = 47, so fillSlot's alphas run 63, 110, 157, 204.
        this.baseAlpha = (ringPaint.getAlpha() - 16) / 5;
        this.pulsePaint = controlPaints.tokenBodyPaintCopy;
        this.from = animatedToggle;
        this.to = animatedToggle2;
        this.slotAnimation = new InterpolatedValue(new AccelerateDecelerateInterpolator());
        this.rotation = new InterpolatedValue(new DecelerateInterpolator(0.9F));
        // Wide mode, meaning the glow radius instead of the handle radius, is on exactly when an
        // outer stroke paint exists.
        this.wide = controlPaints.holderOuterStrokePaint != null;
    }

    /**
     * Places 4 points outward from the origin along (dirCos, dirSin), scaled by direction.
     * Direction 1 fills slots 0 to 3; any other value fills them in reverse. A negative direction
     * mirrors the positions.
     */
    public final void fillSlot(Slot points, float originX, float originY, float span, int direction) {
        // A kind 4 slot holds x in first, y in second, radius in third, stroke width in fourth
        // and alpha in fifth. Each array needs at least 4 entries.
        float[] xs = (float[]) points.first;
        float[] ys = (float[]) points.second;
        ControlLayout config = this.layout;

        float radius;
        if (wide) {
            radius = config.glowRadius;
        } else {
            radius = config.handleRadius;
        }

        // Margin is 15% of the chosen radius. It is added between points on every step and once
        // more in the leftover calculation.
        float margin = 0.15F * radius;
        float spacing = config.buttonRadius * 0.055F;
        float distance = 0.0F;
        int step = 0;
        int alpha = 16;
        float pointRadius = 0.0F;

        for (int i = 0; i < 4; i++) {
            int slot;
            if (direction == 1) {
                slot = i;
            } else {
                slot = 3 - i;
            }

            // Each step adds half the previous spacing, the previous diameter and the margin. For
            // example, with radius 100 and buttonRadius 100: margin is 15 and spacing is 5.5. The
            // first point gets distance 2.75+0+15 = 17.75 and pointRadius 117.75*0.116 ≈ 13.66,
            // and the next spacing becomes 5.5+1.37 ≈ 6.87.
            distance += spacing / 2.0F + (pointRadius * 2.0F + margin);
            pointRadius = (distance + radius) * 0.116F;
            spacing = this.layout.buttonRadius * 0.055F + 0.1F * pointRadius;
            alpha += this.baseAlpha;
            // The signed direction multiplies the direction vector, so -1 places points on the
            // opposite side of the origin.
            float sign = direction;
            float dx = this.dirCos * sign;
            float reach = distance + pointRadius;
            xs[slot] = dx * reach + originX;
            ys[slot] = sign * this.dirSin * reach + originY;
            ((float[]) points.third)[slot] = pointRadius;
            ((float[]) points.fourth)[slot] = spacing;
            ((int[]) points.fifth)[slot] = alpha;
        }

        // spread the remaining span evenly between the points
        float gap = (span - (pointRadius * 2.0F + distance + margin + spacing)) / 5.0F;

        // The k-th point in slot order moves out by (k+1)*gap, so consecutive points drift apart
        // by one extra gap each. A negative gap, when span is too small, pulls the points back
        // toward the origin instead.
        int multiplier = 1;
        while (step < 4) {
            int slot;
            if (direction == 1) {
                slot = step;
            } else {
                slot = 3 - step;
            }

            float x = xs[slot];
            float factor = direction * multiplier;
            xs[slot] = this.dirCos * factor * gap + x;
            float y = ys[slot];
            ys[slot] = factor * this.dirSin * gap + y;
            step++;
            multiplier++;
        }
    }
}
