package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;

/**
 * Drawable that fills the outline of a shape (ShapeAppearance: corners, corner sizes, edges)
 * with a fill color. Its state (ShapeDrawableState) is shared between copies. The outline is
 * also given to the view system, so the view casts an elevation shadow of that shape.
 */
public class MaterialShapeDrawable extends Drawable {
    public ShapeDrawableState drawableState;

    /** Set when the outline must be rebuilt from the shape and bounds before drawing. */
    public boolean pathDirty = true;
    public boolean strokePathDirty = true;

    /**
     * Corner sizes under spring animation, by path corner (0 top right, 1 bottom right, 2 bottom
     * left, 3 top left), set through ze0; null when the shape's own sizes apply.
     */
    public float[] cornerSizes;
    /** Told (through ze0) when the animated corner sizes change, or null. */
    public z cornerSizeListener;

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF rectF = new RectF();
    private final PathBuilder[] cornerPaths = new PathBuilder[4];
    private final Matrix[] cornerTransforms = new Matrix[4];
    private final PointF pointF = new PointF();
    private final float[] scratch = new float[2];

    /** Elevation overlay of dark themes: tints the surface color more the higher it is. */
    private boolean overlayEnabled;
    private int overlayColor;
    private int surfaceColor;
    private float density = 1.0f;

    public MaterialShapeDrawable(ShapeAppearanceModel model) {
        this(new ShapeDrawableState(model));
    }

    public MaterialShapeDrawable(ShapeDrawableState state) {
        this.drawableState = state;
        for (int i = 0; i < 4; i++) {
            cornerPaths[i] = new PathBuilder();
            cornerTransforms[i] = new Matrix();
        }
        fillPaint.setStyle(Paint.Style.FILL);
        onStateChange(getState());
    }

    /** Reads the elevation overlay of the context's theme (on in dark Material themes). */
    public final void initialize(Context context) {
        TypedArray a = context.obtainStyledAttributes(new int[] {
                MaterialAttrs.elevationOverlayEnabled, MaterialAttrs.elevationOverlayColor, MaterialAttrs.colorSurface});
        overlayEnabled = a.getBoolean(0, false);
        overlayColor = a.getColor(1, 0);
        surfaceColor = a.getColor(2, 0);
        a.recycle();
        density = context.getResources().getDisplayMetrics().density;
        onStateChange(getState());
    }

    public final void setFillColor(ColorStateList color) {
        if (drawableState.tintList != color) {
            drawableState.tintList = color;
            onStateChange(getState());
        }
    }

    public final void setShapeAppearanceModel(ShapeAppearance shape) {
        drawableState.shapeAppearance = shape;
        pathDirty = true;
        invalidateSelf();
    }

    /** The elevation (drawableState.translationY) changed: the overlay and shadow follow it. */
    public final void refreshElevation() {
        onStateChange(getState());
    }

    @Override
    public ConstantState getConstantState() {
        return drawableState;
    }

    @Override
    public boolean isStateful() {
        ColorStateList fill = drawableState.tintList;
        return (fill != null && fill.isStateful()) || drawableState.shapeAppearance.isRoundRect();
    }

    @Override
    protected boolean onStateChange(int[] state) {
        ColorStateList fill = drawableState.tintList;
        int color = fill == null ? 0 : fill.getColorForState(state, fill.getDefaultColor());
        color = compositeOverlay(color);
        boolean changed = fillPaint.getColor() != color;
        fillPaint.setColor(color);
        pathDirty = true;
        invalidateSelf();
        return changed;
    }

    /** Blends the overlay color over a surface fill by elevation, as dark Material themes do. */
    private int compositeOverlay(int color) {
        float elevation = drawableState.translationY;
        if (!overlayEnabled || elevation <= 0.0f || (color | 0xFF000000) != (surfaceColor | 0xFF000000)) {
            return color;
        }
        float dp = elevation / density;
        float fraction = Math.min(1.0f, ((float) (4.5 * Math.log(dp + 1.0f)) + 2.0f) / 100.0f);
        int r = blend((color >> 16) & 0xFF, (overlayColor >> 16) & 0xFF, fraction);
        int g = blend((color >> 8) & 0xFF, (overlayColor >> 8) & 0xFF, fraction);
        int b = blend(color & 0xFF, overlayColor & 0xFF, fraction);
        return (color & 0xFF000000) | (r << 16) | (g << 8) | b;
    }

    private static int blend(int base, int overlay, float fraction) {
        return Math.round(base + (overlay - base) * fraction);
    }

    /** The bounds as floats. */
    public final RectF getBoundsAsRectF() {
        rectF.set(getBounds());
        return rectF;
    }

    /**
     * Builds the outline: each corner's path (topRight, bottomRight, bottomLeft, topLeft) is
     * turned into place at its corner, and straight edges join one corner to the next.
     */
    private void buildPath(RectF bounds) {
        path.rewind();
        ShapeAppearanceModel model = drawableState.shapeAppearance.withTransformation(getState());
        AppInfo[] corners = {model.topRightCorner, model.bottomRightCorner, model.bottomLeftCorner, model.topLeftCorner};
        CornerSize[] sizes = {model.topRightCornerSize, model.bottomRightCornerSize, model.bottomLeftCornerSize, model.topLeftCornerSize};
        for (int i = 0; i < 4; i++) {
            float size = cornerSizes != null ? cornerSizes[i] : sizes[i].computeSize(bounds);
            corners[i].addQuarterArc(cornerPaths[i], 1.0f, size);
            float x = i == 0 || i == 1 ? bounds.right : bounds.left;
            float y = i == 1 || i == 2 ? bounds.bottom : bounds.top;
            cornerTransforms[i].reset();
            cornerTransforms[i].setTranslate(x, y);
            cornerTransforms[i].preRotate((90 * (i + 1)) % 360);
        }
        for (int i = 0; i < 4; i++) {
            startPoint(i);
            if (i == 0) {
                path.moveTo(pointF.x, pointF.y);
            } else {
                path.lineTo(pointF.x, pointF.y);
            }
            cornerPaths[i].drawTo(cornerTransforms[i], path);
        }
        path.close();
        pathDirty = false;
    }

    /** The start of corner i's path, in drawable coordinates, into pointF. */
    private void startPoint(int i) {
        scratch[0] = 0.0f;
        scratch[1] = cornerPaths[i].radius;
        cornerTransforms[i].mapPoints(scratch);
        pointF.set(scratch[0], scratch[1]);
    }

    @Override
    public void invalidateSelf() {
        pathDirty = true;
        super.invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        RectF bounds = getBoundsAsRectF();
        if (bounds.isEmpty()) {
            return;
        }
        if (pathDirty) {
            buildPath(bounds);
        }
        int alpha = drawableState.alpha;
        int paintAlpha = fillPaint.getAlpha();
        fillPaint.setAlpha(paintAlpha * (alpha + (alpha >>> 7)) >>> 8);
        canvas.drawPath(path, fillPaint);
        fillPaint.setAlpha(paintAlpha);
        strokePathDirty = false;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        pathDirty = true;
        super.onBoundsChange(bounds);
    }

    @Override
    public void getOutline(Outline outline) {
        RectF bounds = getBoundsAsRectF();
        if (bounds.isEmpty()) {
            return;
        }
        buildPath(bounds);
        if (Build.VERSION.SDK_INT >= 30) {
            outline.setPath(path);
        } else if (path.isConvex()) {
            outline.setConvexPath(path);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        if (drawableState.alpha != alpha) {
            drawableState.alpha = alpha;
            invalidateSelf();
        }
    }

    @Override
    public int getAlpha() {
        return drawableState.alpha;
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        fillPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
