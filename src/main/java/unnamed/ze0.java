/*
 * Reads and writes the corner entry at index m of a MaterialShapeDrawable's cornerSizes array
 * through rr's C and b0 overrides. A write changes the shared array in place. It then derives a
 * value from all four corners for the listener's view and invalidates the drawable.
 */
package unnamed;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public final class ze0 extends rr {
    public final int m;

    public ze0(int m) {
        super(0);
        this.m = m;
    }

    @Override
    public final float C(Drawable object) {
        MaterialShapeDrawable shapeDrawable = (MaterialShapeDrawable) object;
        float[] cornerSizes = shapeDrawable.cornerSizes;
        // A drawable without a cornerSizes array reads as 0.
        return cornerSizes == null ? 0.0f : cornerSizes[this.m];
    }

    @Override
    public final void b0(Drawable object, float value) {
        MaterialShapeDrawable shapeDrawable = (MaterialShapeDrawable) object;
        float[] cornerSizes = shapeDrawable.cornerSizes;
        // Nothing happens when the array is missing or the value is unchanged, so repeated writes
        // of the same size cause no redraw.
        if (cornerSizes != null && cornerSizes[this.m] != value) {
            cornerSizes[this.m] = value;
            z listener = shapeDrawable.cornerSizeListener;
            if (listener != null) {
                MaterialShapeDrawable pathProvider = shapeDrawable;
                float cornerDelta;
                if (cornerSizes != null) {
                    // Half of corners 3 and 2 minus corners 1 and 0. With sizes 10, 10, 30 and 30
                    // at indexes 0 to 3, this is (30 + 30 - 10 - 10) / 2 = 20.
                    cornerDelta = (cornerSizes[3] + cornerSizes[2] - cornerSizes[1] - cornerSizes[0]) / 2.0f;
                } else {
                    RectF bounds = shapeDrawable.getBoundsAsRectF();
                    ShapeAppearanceModel shapeModel = shapeDrawable.drawableState.shapeAppearance.withTransformation(shapeDrawable.getState());
                    pathProvider.getClass();
                    float firstCorner = shapeModel.topLeftCornerSize.computeSize(bounds);
                    cornerDelta = (shapeModel.bottomLeftCornerSize.computeSize(bounds) + firstCorner - shapeModel.bottomRightCornerSize.computeSize(bounds) - shapeModel.topRightCornerSize.computeSize(bounds)) / 2.0f;
                }
                se0 view = (se0) listener.l;
                // The cast truncates toward zero, so 20 * 0.11 = 2.2 becomes 2. t() and invalidate
                // run only when this value differs from M.
                int decrease = (int) (cornerDelta * 0.11f);
                if (view.M != decrease) {
                    view.M = decrease;
                    view.t();
                    view.invalidate();
                }
            }
            shapeDrawable.invalidateSelf();
        }
    }
}
