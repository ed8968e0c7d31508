package unnamed;

/**
 * One side (or the baseline or centre) of a constraint widget, attached to a side of another
 * widget at a margin. Types: 2 left, 3 top, 4 right, 5 bottom, 6 baseline, 7 centre.
 */
public final class ConstraintAnchor {
    public final ConstraintWidgetBase owner;
    public final int type;
    /** The anchor this one is attached to; null when unattached. */
    public ConstraintAnchor target;
    public int margin;

    public ConstraintAnchor(ConstraintWidgetBase owner, int type) {
        this.owner = owner;
        this.type = type;
    }

    /** The margin, or 0 while the owner is gone (visibility 8). */
    public int getMargin() {
        if (owner.visibility == 8) {
            return 0;
        }
        return margin;
    }
}
