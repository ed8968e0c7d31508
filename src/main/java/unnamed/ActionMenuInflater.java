package unnamed;

import android.content.Context;
import android.view.MenuInflater;

/**
 * Inflates menu resources of an action mode into its menu; the platform inflater fills any Menu
 * through its add methods.
 */
public final class ActionMenuInflater extends MenuInflater {
    public ActionMenuInflater(Context context) {
        super(context);
    }
}
