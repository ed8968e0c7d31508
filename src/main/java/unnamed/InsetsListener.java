package unnamed;

import android.view.View;

/**
 * Listener of the window insets dispatched to a view; returns the insets left for its children.
 */
public interface InsetsListener {
    BaseConfig onApplyWindowInsets(View view, BaseConfig insets);
}
