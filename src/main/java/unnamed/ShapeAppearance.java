package unnamed;

/**
 * A shape that may depend on the view state: one ShapeAppearanceModel, or a StateListShape that
 * picks a model per state set.
 */
public interface ShapeAppearance {
    /** Whether the shape changes with the state set. */
    boolean isRoundRect();

    /** The same shape with every corner of the given fixed size. */
    ShapeAppearance withCornerSize(float cornerSize);

    /** The shape used when no state matches. */
    ShapeAppearanceModel withEdgeTreatment();

    /** The shape for the given state set. */
    ShapeAppearanceModel withTransformation(int[] state);
}
