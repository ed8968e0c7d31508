package unnamed;

/**
 * Helper widget (such as a barrier) that places itself from the widgets it refers to rather than
 * by constraints of its own.
 */
public class GuideWidget extends ConstraintWidgetBase {
    /** Whether gone widgets still count. */
    public boolean allowsGoneWidget = true;
    public int margin;
}
