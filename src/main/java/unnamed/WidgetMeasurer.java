/*
 * Measures one constraint widget's Android view for the constraint layout's solver, reporting
 * size, baseline and whether another solver pass is needed. The measure method turns the widget's
 * horizontal and vertical modes into Android measure specs and reuses the previous result when the
 * view and specs allow it. Otherwise it measures the view, clamps to min and max, applies a
 * dimension ratio and remeasures if the size changed. The available sizes and padding fields must
 * be set before measure is called; isCompatibleSpec decides whether an old spec can stand for a
 * new one.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class WidgetMeasurer
{
    /**
     * These hold parent measure specs, passed as the spec argument to getChildMeasureSpec.
     */
    public int availableHeight;
    public int availableWidth;
    public int paddingLeft;
    public int paddingRight;
    public int paddingVertical;
    public final ConstraintLayout mainLayout;
    public final ConstraintLayout layout;
    public int offsetX;

    public WidgetMeasurer(final ConstraintLayout layout, final ConstraintLayout mainLayout) {
        this.layout = layout;
        this.mainLayout = mainLayout;
    }

    public final void measure(final ConstraintWidgetBase constraintWidget2, final MeasureResult measureResult) {
        final ConstraintAnchor rightAnchor = constraintWidget2.rightAnchor;
        final ConstraintAnchor leftAnchor = constraintWidget2.leftAnchor;
        // Visibility 8 is View.GONE: the widget takes no space and has no baseline.
        if (constraintWidget2.visibility == 8) {
            measureResult.measuredWidth = 0;
            measureResult.measuredHeight = 0;
            measureResult.baseline = 0;
            return;
        }
        // A widget without a parent returns with the result left unchanged.
        if (constraintWidget2.parentWidget == null) {
            return;
        }
        final LayoutSharedState sharedState = ConstraintLayout.z;
        final int horizontalMode = measureResult.horizontalMode;
        final int verticalMode = measureResult.verticalMode;
        final int targetWidth = measureResult.width;
        final int targetHeight = measureResult.height;
        final int heightPadding = this.paddingLeft + this.paddingRight;
        final int widthPadding = this.paddingVertical;
        final View view = constraintWidget2.view;
        int widthSpec;
        // Index 0 asks for exactly the requested width (1073741824 is MeasureSpec.EXACTLY), and 1
        // and 2 wrap content within the parent. Index 3 fills the parent less padding and margins.
        // Other indexes yield spec 0, which is UNSPECIFIED with size 0.
        switch (ProtoUtil.toIndex(horizontalMode)) {
            default: {
                widthSpec = 0;
                break;
            }
            case 3: {
                int leftMargin;
                if (leftAnchor != null) {
                    leftMargin = leftAnchor.margin;
                }
                else {
                    leftMargin = 0;
                }
                // Example: padding 16 with margins 8 and 4 passes 28 as padding, so an exact
                // parent width of 400 gives an exact child spec of 372.
                widthSpec = ViewGroup.getChildMeasureSpec(this.availableWidth, widthPadding + leftMargin + ((rightAnchor != null) ? rightAnchor.margin : 0), -1);
                break;
            }
            case 2: {
                widthSpec = ViewGroup.getChildMeasureSpec(this.availableWidth, widthPadding, -2);
                final boolean matchDefault = constraintWidget2.horizontalMatchMode == 1;
                final int strategy = measureResult.strategy;
                // Under strategy 1 or 2, the wrap spec is replaced by the widget's current width,
                // measured exactly. That happens when the strategy is 2, the match mode is not 1,
                // the view's height already matches the widget, or the width is resolved.
                if (strategy == 1 || strategy == 2) {
                    final boolean sameHeight = view.getMeasuredHeight() == constraintWidget2.getHeight();
                    if (measureResult.strategy == 2 || !matchDefault || (matchDefault && sameHeight) || constraintWidget2.isWidthResolved()) {
                        widthSpec = View.MeasureSpec.makeMeasureSpec(constraintWidget2.getWidth(), 1073741824);
                    }
                }
                break;
            }
            case 1: {
                widthSpec = ViewGroup.getChildMeasureSpec(this.availableWidth, widthPadding, -2);
                break;
            }
            case 0: {
                widthSpec = View.MeasureSpec.makeMeasureSpec(targetWidth, 1073741824);
                break;
            }
        }
        int heightSpec;
        // Mirrors the width switch, using the vertical mode, the available height and the top and
        // bottom margins.
        switch (ProtoUtil.toIndex(verticalMode)) {
            default: {
                heightSpec = 0;
                break;
            }
            case 3: {
                final int availableHeight = this.availableHeight;
                int topMargin;
                if (leftAnchor != null) {
                    topMargin = constraintWidget2.topAnchor.margin;
                }
                else {
                    topMargin = 0;
                }
                heightSpec = ViewGroup.getChildMeasureSpec(availableHeight, heightPadding + topMargin + ((rightAnchor != null) ? constraintWidget2.bottomAnchor.margin : 0), -1);
                break;
            }
            case 2: {
                heightSpec = ViewGroup.getChildMeasureSpec(this.availableHeight, heightPadding, -2);
                final boolean matchDefault = constraintWidget2.verticalMatchMode == 1;
                final int strategy = measureResult.strategy;
                if (strategy == 1 || strategy == 2) {
                    final boolean sameWidth = view.getMeasuredWidth() == constraintWidget2.getWidth();
                    if (measureResult.strategy == 2 || !matchDefault || (matchDefault && sameWidth) || constraintWidget2.isHeightResolved()) {
                        heightSpec = View.MeasureSpec.makeMeasureSpec(constraintWidget2.getHeight(), 1073741824);
                    }
                }
                break;
            }
            case 1: {
                heightSpec = ViewGroup.getChildMeasureSpec(this.availableHeight, heightPadding, -2);
                break;
            }
            case 0: {
                heightSpec = View.MeasureSpec.makeMeasureSpec(targetHeight, 1073741824);
                break;
            }
        }
        final ConstraintWidgetBase parent = constraintWidget2.parentWidget;
        final ConstraintLayout layout = this.layout;
        // reuse the previous result when the view is unchanged and the specs are compatible
        if (parent != null && FlagUtil.hasFlag(layout.s, 256) && view.getMeasuredWidth() == constraintWidget2.getWidth() && view.getMeasuredWidth() < parent.getWidth() && view.getMeasuredHeight() == constraintWidget2.getHeight() && view.getMeasuredHeight() < parent.getHeight() && view.getBaseline() == constraintWidget2.baselineDistance && !constraintWidget2.needsRemeasure() && isCompatibleSpec(constraintWidget2.lastWidthSpec, widthSpec, constraintWidget2.getWidth()) && isCompatibleSpec(constraintWidget2.lastHeightSpec, heightSpec, constraintWidget2.getHeight())) {
            // Reuse needs layout flag 256 and a view whose measured size matches the widget and is
            // below the parent size in both axes. The baseline must be unchanged, no remeasure may
            // be pending, and both specs must be compatible with the last ones.
            measureResult.measuredWidth = constraintWidget2.getWidth();
            measureResult.measuredHeight = constraintWidget2.getHeight();
            measureResult.baseline = constraintWidget2.baselineDistance;
            return;
        }
        // These compare raw mode values, not the index from ProtoUtil.toIndex used by the
        // switches.
        final boolean horizontalMatch = horizontalMode == 3;
        final boolean verticalMatch = verticalMode == 3;
        final boolean verticalWrapOrFixed = verticalMode == 4 || verticalMode == 1;
        final boolean horizontalWrapOrFixed = horizontalMode == 4 || horizontalMode == 1;
        final boolean horizontalRatio = horizontalMatch && constraintWidget2.dimensionRatio > 0.0f;
        final boolean verticalRatio = verticalMatch && constraintWidget2.dimensionRatio > 0.0f;
        if (view == null) {
            return;
        }
        final ConstraintLayoutParams constraintLayoutParams = (ConstraintLayoutParams)view.getLayoutParams();
        final int strategy = measureResult.strategy;
        int baseline;
        int finalHeight;
        int finalWidth;
        // Outside strategies 1 and 2, a widget that matches in both axes with match mode 0 is not
        // measured and reports zero width, height and baseline.
        if (strategy != 1 && strategy != 2 && horizontalMatch && constraintWidget2.horizontalMatchMode == 0 && verticalMatch && constraintWidget2.verticalMatchMode == 0) {
            baseline = 0;
            finalHeight = 0;
            finalWidth = 0;
        }
        else {
            view.measure(widthSpec, heightSpec);
            // The specs are stored so that isCompatibleSpec can compare against them on the next
            // pass.
            constraintWidget2.lastWidthSpec = widthSpec;
            constraintWidget2.lastHeightSpec = heightSpec;
            constraintWidget2.measureRequested = false;
            final int measuredWidth = view.getMeasuredWidth();
            final int measuredHeight = view.getMeasuredHeight();
            baseline = view.getBaseline();
            final int minWidth = constraintWidget2.minWidth;
            // Only positive bounds apply, and max is applied after min, so max wins when they
            // conflict: measured 120 with min 150 and max 140 gives 140.
            if (minWidth > 0) {
                finalWidth = Math.max(minWidth, measuredWidth);
            }
            else {
                finalWidth = measuredWidth;
            }
            final int maxWidth = constraintWidget2.maxWidth;
            if (maxWidth > 0) {
                finalWidth = Math.min(maxWidth, finalWidth);
            }
            final int minHeight = constraintWidget2.minHeight;
            if (minHeight > 0) {
                finalHeight = Math.max(minHeight, measuredHeight);
            }
            else {
                finalHeight = measuredHeight;
            }
            final int maxHeight = constraintWidget2.maxHeight;
            if (maxHeight > 0) {
                finalHeight = Math.min(maxHeight, finalHeight);
            }
            // Unless layout flag 1 is set, a ratio dimension is derived from the other one when
            // that other is wrap or fixed. Rounding adds 0.5 and then truncates.
            if (!FlagUtil.hasFlag(layout.s, 1)) {
                if (horizontalRatio && verticalWrapOrFixed) {
                    // Example: height 100 and ratio 1.5 give (int)150.5, so the width is 150.
                    finalWidth = (int)(finalHeight * constraintWidget2.dimensionRatio + 0.5f);
                }
                else if (verticalRatio && horizontalWrapOrFixed) {
                    // Example: width 200 and ratio 1.5 give (int)133.83, so the height is 133.
                    finalHeight = (int)(finalWidth / constraintWidget2.dimensionRatio + 0.5f);
                }
            }
            // Only a changed dimension is forced exact, and the other keeps its first spec. The
            // view's own measured values are then taken, even if the view did not honor the spec.
            if (measuredWidth != finalWidth || measuredHeight != finalHeight) {
                if (measuredWidth != finalWidth) {
                    widthSpec = View.MeasureSpec.makeMeasureSpec(finalWidth, 1073741824);
                }
                if (measuredHeight != finalHeight) {
                    heightSpec = View.MeasureSpec.makeMeasureSpec(finalHeight, 1073741824);
                }
                view.measure(widthSpec, heightSpec);
                constraintWidget2.lastWidthSpec = widthSpec;
                constraintWidget2.lastHeightSpec = heightSpec;
                constraintWidget2.measureRequested = false;
                finalWidth = view.getMeasuredWidth();
                finalHeight = view.getMeasuredHeight();
                baseline = view.getBaseline();
            }
        }
        // getBaseline returns -1 when the view has no baseline.
        boolean hasBaseline = baseline != -1;
        // Flagged when the final size differs from the width and height that were requested.
        measureResult.needsSolverPass = (finalWidth != measureResult.width || finalHeight != measureResult.height);
        // A layout param asking for a baseline marks one as present even when the view reports -1.
        if (constraintLayoutParams.needsBaseline) {
            hasBaseline = true;
        }
        // A real baseline that differs from the widget's stored distance also flags another pass.
        if (hasBaseline && baseline != -1 && constraintWidget2.baselineDistance != baseline) {
            measureResult.needsSolverPass = true;
        }
        measureResult.measuredWidth = finalWidth;
        measureResult.measuredHeight = finalHeight;
        measureResult.hasBaseline = hasBaseline;
        measureResult.baseline = baseline;
    }

    /**
     * Identical specs are always compatible. Otherwise the new spec must be EXACTLY at the
     * widget's current size, and the old one AT_MOST (Integer.MIN_VALUE) or UNSPECIFIED (0).
     * Example: old AT_MOST 500 with new EXACTLY 300 and size 300 passes; new EXACTLY 320 fails.
     */
    public static boolean isCompatibleSpec(final int lastSpec, final int spec, final int size) {
        boolean compatible = true;
        if (lastSpec != spec) {
            final int lastMode = View.MeasureSpec.getMode(lastSpec);
            final int mode = View.MeasureSpec.getMode(spec);
            final int specSize = View.MeasureSpec.getSize(spec);
            if (mode != 1073741824 || (lastMode != Integer.MIN_VALUE && lastMode != 0) || size != specSize) {
                compatible = false;
            }
            return compatible;
        }
        return true;
    }
}
