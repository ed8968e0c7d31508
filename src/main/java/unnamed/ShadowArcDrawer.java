package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;

/**
 * {@link ShadowOperation} that draws a shadow based on the given {@link ArcParams}.
 */
public final class ShadowArcDrawer extends ShadowOperation {
    public final ArcParams arcShape;

    public ShadowArcDrawer(ArcParams arcShape) {
        this.arcShape = arcShape;
    }

    @Override
    public final void draw(
            final Matrix matrix,
            final ShadowPainter shadowRenderer,
            final int shadowElevation,
            final Canvas canvas) {
        float startAngle = arcShape.startAngle;
        float sweepAngle = arcShape.sweepAngle;

        RectF bounds = new RectF(
                arcShape.left,
                arcShape.top,
                arcShape.right,
                arcShape.bottom);

        // Get shadow paint and set its colors.
        final Paint shadowPaint = shadowRenderer.shadowPaint;
        // Handle negative sweep angles.
        final boolean edgeShadowOnly = sweepAngle < 0;

        // These are static arrays shared by every drawer and rewritten on each call; only stops 1
        // and 2 are set here.
        final int[] colors = ShadowPainter.arcColors;
        final float[] stops = ShadowPainter.arcStops;
        // With a negative sweep, draw the shadow only on the edge.
        if (edgeShadowOnly) {
            // With a negative sweep the gradient runs from end to start color, the reverse of the
            // full-shadow order.
            colors[0] = Color.TRANSPARENT;
            colors[1] = shadowRenderer.endColor;
            colors[2] = shadowRenderer.middleColor;
            colors[3] = shadowRenderer.startColor;
        } else {
            // Drawing a full shadow. We need to clip the enclosed arc area.
            Path path = shadowRenderer.scratchPath;
            path.rewind();
            path.moveTo(bounds.centerX(), bounds.centerY());
            path.arcTo(bounds, startAngle, sweepAngle);
            path.close();

            // Grow the arc bounds by the elevation before computing gradient parameters.
            bounds.inset(-shadowElevation, -shadowElevation);

            colors[0] = Color.TRANSPARENT;
            colors[1] = shadowRenderer.startColor;
            colors[2] = shadowRenderer.middleColor;
            colors[3] = shadowRenderer.endColor;
        }

        // Compute shadow gradient parameters.
        // The dimensions must be positive or nothing will be drawn.
        float shadowRadius = bounds.width() / 2;
        if (shadowRadius <= 0) {
            return;
        }

        // For example, width 100 after growing and elevation 10 give radius 50, ratio 0.8 and
        // stops[2] 0.9, so the color band covers only the outer 20 % of the radius.
        float ratio = 1 - shadowElevation / shadowRadius;
        stops[1] = ratio;
        stops[2] = ratio + (1 - ratio) / 2;

        // Set up gradient and draw the shadow.
        shadowPaint.setShader(new RadialGradient(
                bounds.centerX(),
                bounds.centerY(),
                shadowRadius,
                colors,
                stops,
                Shader.TileMode.CLAMP));

        // Save the canvas and set transforms before drawing the arc.
        canvas.save();
        canvas.concat(matrix);
        // Scale the arc to fit the square bounds.
        canvas.scale(1, bounds.height() / bounds.width());

        if (!edgeShadowOnly) {
            canvas.clipPath(
                    shadowRenderer.scratchPath,
                    Region.Op.DIFFERENCE);
            canvas.drawPath(shadowRenderer.scratchPath, shadowRenderer.clearPaint);
        }

        // Draw the shadow arc from start to start+sweep.
        canvas.drawArc(bounds, startAngle, sweepAngle, true, shadowPaint);
        // Matches the save() above, so the matrix, scale and clip don't leak into later drawing.
        canvas.restore();
    }
}
