package unnamed;

/**
 * Widget that lies along one axis only, such as a guideline: 0 horizontal, 1 vertical.
 */
public class ViewLayout extends ConstraintWidgetBase {
    public int orientation;
}
