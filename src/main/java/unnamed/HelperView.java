package unnamed;

import android.content.Context;
import android.view.View;

/**
 * View of a constraint-layout helper (such as a barrier): it takes no space of its own and
 * describes a helper widget of the solver.
 */
public abstract class HelperView extends View {

    public HelperView(Context context) {
        super(context);
        setVisibility(View.GONE);
    }
}
