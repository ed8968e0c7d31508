package unnamed;

/**
 * The marker under the selected button of a button row; moves to span start..end.
 */
public interface SelectionIndicator {
    void moveTo(float start, float end);
}
