/*
 * Shared constant state for a shape drawable. The one-argument constructor fills in defaults
 * (SRC_IN tint mode, unit scale, alpha 255, FILL_AND_STROKE), and newDrawable builds a
 * MaterialShapeDrawable over this state.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public final class ShapeDrawableState extends Drawable.ConstantState {

    public ShapeAppearance shapeAppearance;
    
    public ColorStateList tintList;
    public ColorStateList backgroundTintList;
    public ColorStateList strokeTintList;
    public PorterDuff.Mode tintMode;
    public Rect padding;

    public float scaleX;
    public float scaleY;
    public int alpha;

    public float elevation;
    public float translationX;
    public float translationY;
    public int cornerStyle;
    public int maxAlpha;
    public Paint.Style paintStyle;

    public PathBuilder shapePath;

    public ShapeDrawableState(ShapeAppearance shapeAppearance) {
        this.tintList = null;
        this.backgroundTintList = null;
        this.strokeTintList = null;
        this.tintMode = PorterDuff.Mode.SRC_IN;
        this.padding = null;
        this.scaleX = 1.0f;
        this.scaleY = 1.0f;
        this.alpha = 255;
        this.translationX = 0.0f;
        this.translationY = 0.0f;
        this.cornerStyle = 0;
        this.maxAlpha = 0;
        this.paintStyle = Paint.Style.FILL_AND_STROKE;
        this.shapeAppearance = shapeAppearance;
        this.shapePath = null;
    }

    @Override
    public final int getChangingConfigurations() {
        // Reports that no configuration changes affect this state.
        return 0;
    }

    @Override
    public final Drawable newDrawable() {
        // Each drawable handed out starts with both its path and its stroke path flagged dirty.
        MaterialShapeDrawable versionedDrawable = new MaterialShapeDrawable(this);
        versionedDrawable.pathDirty = true;
        versionedDrawable.strokePathDirty = true;
        return versionedDrawable;
    }

    /**
     * Leaves every field at its Java default, so alpha and both scales are 0 and every reference
     * is null, unlike the other constructor.
     */
    public ShapeDrawableState() {
    }

}
