package unnamed;

import android.view.View;

/**
 * Widget of the constraint solver for one child view: its anchors, size bounds and match rules,
 * the runs that resolve its two axes, and the result (position and size).
 */
public class ConstraintWidgetBase {
    public final ConstraintAnchor leftAnchor = new ConstraintAnchor(this, 2);
    public final ConstraintAnchor topAnchor = new ConstraintAnchor(this, 3);
    public final ConstraintAnchor rightAnchor = new ConstraintAnchor(this, 4);
    public final ConstraintAnchor bottomAnchor = new ConstraintAnchor(this, 5);
    public final ConstraintAnchor baselineAnchor = new ConstraintAnchor(this, 6);
    public final ConstraintAnchor centerAnchor = new ConstraintAnchor(this, 7);
    /** Left, right, top, bottom, baseline and centre, in that order. */
    public final ConstraintAnchor[] anchors = {leftAnchor, rightAnchor, topAnchor, bottomAnchor, baselineAnchor, centerAnchor};

    public ConstraintWidgetBase parentWidget;
    public View view;
    public String debugName;
    /** View visibility; 8 (gone) takes no space. */
    public int visibility;
    public int x;
    public int y;
    public int width;
    public int height;
    public int minWidth;
    public int maxWidth;
    public int minHeight;
    public int maxHeight;
    /** Per axis: 1 fixed, 2 wrap content, 3 match constraint, 4 match parent. */
    public final int[] dimensionBehaviors = {1, 1};
    /** Match-constraint rule per axis: 0 spread, 1 wrap, 2 percent of parent, 3 ratio. */
    public int horizontalMatchMode;
    public int verticalMatchMode;
    /** Fractions of the parent's size for the percent rule. */
    public float horizontalRatio = 1.0f;
    public float verticalRatio = 1.0f;
    public float horizontalBias = 0.5f;
    public float verticalBias = 0.5f;
    /** Width divided by height; 0 when none. */
    public float dimensionRatio;
    /** Which side the ratio sets: 0 the width, 1 the height, -1 either. */
    public int dimensionRatioSide = -1;
    public int chainStyle;
    public int baselineDistance;
    public boolean hasBaseline;
    /** While solving, the current size counts as already known. */
    public boolean isSolving;
    public boolean widthResolved;
    public boolean heightResolved;
    public boolean measureRequested = true;
    public int lastWidthSpec;
    public int lastHeightSpec;
    /** Run of the horizontal axis, set by the layout that builds the runs. */
    public ConstraintWidget horizontal;
    public final VerticalRun vertical;

    public ConstraintWidgetBase() {
        this.vertical = new VerticalRun(this);
    }

    /** The width; 0 while gone. */
    public int getWidth() {
        return visibility == 8 ? 0 : width;
    }

    /** The height; 0 while gone. */
    public int getHeight() {
        return visibility == 8 ? 0 : height;
    }

    public boolean isWidthResolved() {
        return widthResolved;
    }

    public boolean isHeightResolved() {
        return heightResolved;
    }

    /** A measure was asked for and the widget takes space. */
    public boolean needsRemeasure() {
        return measureRequested && visibility != 8;
    }

    /** The anchor of the given type (2 to 7), or null for any other type. */
    public ConstraintAnchor getAnchor(int type) {
        switch (type) {
            case 2:
                return leftAnchor;
            case 3:
                return topAnchor;
            case 4:
                return rightAnchor;
            case 5:
                return bottomAnchor;
            case 6:
                return baselineAnchor;
            case 7:
                return centerAnchor;
            default:
                return null;
        }
    }

    /** In a horizontal chain: the left or right side is attached to a side attached back to it. */
    public boolean isCentered() {
        return (leftAnchor.target != null && leftAnchor.target.target == leftAnchor)
                || (rightAnchor.target != null && rightAnchor.target.target == rightAnchor);
    }

    /** In a vertical chain: the top or bottom is attached to a side attached back to it. */
    public boolean isInChain() {
        return (topAnchor.target != null && topAnchor.target.target == topAnchor)
                || (bottomAnchor.target != null && bottomAnchor.target.target == bottomAnchor);
    }
}
