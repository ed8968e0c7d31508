package unnamed;

import java.util.ArrayList;

/**
 * Group of runs that the solver resolves together.
 */
public final class WidgetContainer {
    public final ArrayList<ConstraintWidget> runs = new ArrayList<>();
}
