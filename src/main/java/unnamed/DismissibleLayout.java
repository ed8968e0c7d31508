package unnamed;

import android.view.View;

/**
 * Layout whose child panels (drawers) the accessibility dismiss command closes: the command
 * acts only on an open panel that is not locked open.
 */
public interface DismissibleLayout {

    /** Whether the given panel is open, so that dismissing it does something. */
    boolean canPerform(View panel);

    /** Lock mode of the panel; 2 means locked open, which the dismiss command leaves alone. */
    int getState(View panel);

    /** Closes the given panel. */
    void performClick(View panel);
}
