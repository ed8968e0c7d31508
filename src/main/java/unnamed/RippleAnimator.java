package unnamed;

import android.graphics.Paint;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

public final class RippleAnimator {
    public final boolean hasBackground;
    public final InterpolatedValue scaleInterpolator;
    public final InterpolatedValue fadeInterpolator;
    public final Slot xPoints = new Slot((byte) 4);
    public final Slot yPoints = new Slot((byte) 4);
    public final Slot scaleValues = new Slot((byte) 4);
    public final Slot alphaValues = new Slot((byte) 4);
    public final Slot radiusValues = new Slot((byte) 4);
    public final Slot staticValues = new Slot((byte) 4);
    public final int[] pointAngles = new int[4];
    public final long[] startTimes = new long[4];
    public final boolean[] started = new boolean[4];
    public final int alphaLimit;
    public float xFactor;
    public float yFactor;
    public int count;
    public RippleConfig config;
    public final Paint fillPaint;
    public final Paint strokePaint;
    public final AnimatedToggle first;
    public final AnimatedToggle second;
    public int frame;
    /**
     * There is one duration per point slot, and every per-point array has 4 entries.
     */
    public static final long[] DURATIONS = {400L, 420L, 450L, 500L};

    public RippleAnimator(ControlPaints controlPaints, AnimatedToggle animatedToggle, AnimatedToggle animatedToggle2) {
        this.fillPaint = controlPaints.trackPaint;
        // This is the alpha step between points. For a paint alpha of 255 it is (255 - 16) / 5 =
        // 47, so the points get 63, 110, 157 and 204.
        this.alphaLimit = (fillPaint.getAlpha() - 16) / 5;
        this.strokePaint = controlPaints.fillShadowPaint;
        this.first = animatedToggle;
        this.second = animatedToggle2;
        this.fadeInterpolator = new InterpolatedValue(new AccelerateDecelerateInterpolator());
        this.scaleInterpolator = new InterpolatedValue(new DecelerateInterpolator(0.9F));
        this.hasBackground = controlPaints.holderOuterStrokePaint != null;
    }

    /**
     * Places 4 points outward from the origin along (xFactor, yFactor), scaled by direction.
     * Direction 1 fills slots 0 to 3; any other value fills them in reverse. A negative direction
     * mirrors the positions.
     */
    public final void layoutPoints(Slot points, float originX, float originY, float span, int direction) {
        // points stores y in connection, x in logger, radius in retryQueue, spacing in
        // errorHandler and alpha in defaults. Each array needs at least 4 entries.
        float[] ys = (float[]) points.connection;
        float[] xs = (float[]) points.logger;
        RippleConfig config = this.config;

        float radius;
        if (hasBackground) {
            radius = config.backgroundRadius;
        } else {
            radius = config.foregroundRadius;
        }

        float margin = 0.15F * radius;
        float spacing = config.size * 0.055F;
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

            // Each step adds half the current spacing, the previous point's diameter and the
            // margin. Each radius is 11.6% of (distance + base radius), so the points grow
            // outward.
            distance += spacing / 2.0F + (pointRadius * 2.0F + margin);
            pointRadius = (distance + radius) * 0.116F;
            spacing = this.config.size * 0.055F + 0.1F * pointRadius;
            alpha += this.alphaLimit;
            float sign = direction;
            float dx = this.xFactor * sign;
            float reach = distance + pointRadius;
            xs[slot] = dx * reach + originX;
            ys[slot] = sign * this.yFactor * reach + originY;
            ((float[]) points.retryQueue)[slot] = pointRadius;
            ((float[]) points.errorHandler)[slot] = spacing;
            ((int[]) points.defaults)[slot] = alpha;
        }

        // spread the remaining span evenly between the points
        float gap = (span - (pointRadius * 2.0F + distance + margin + spacing)) / 5.0F;

        // The point at step k moves k gaps outward. With a gap of 2 the shifts are 2, 4, 6 and 8,
        // so each spacing widens by one gap. A span shorter than the used length makes the gap
        // negative and pulls the points inward.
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
            xs[slot] = this.xFactor * factor * gap + x;
            float y = ys[slot];
            ys[slot] = factor * this.yFactor * gap + y;
            step++;
            multiplier++;
        }
    }
}
