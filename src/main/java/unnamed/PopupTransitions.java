/*
 * Static helpers that pass enter and exit transitions to the given PopupWindow's own setters; the
 * class holds no state.
 */
package unnamed;

import android.transition.Transition;
import android.widget.PopupWindow;

public abstract class PopupTransitions
{
    public static void setEnterTransition(final PopupWindow window, final Transition transition)
    {
        window.setEnterTransition(transition);
    }

    public static void setExitTransition(final PopupWindow window, final Transition transition)
    {
        window.setExitTransition(transition);
    }
}
