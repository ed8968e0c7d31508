package unnamed;

import android.view.View;

/**
 * Applies a fragment's state to its view once an animation on the view is over.
 */
public final class ViewStateUtil {
    /** A hidden fragment's view is gone, any other fragment's view is visible. */
    public static void copyViewState(View view, BaseFragment fragment) {
        view.setVisibility(fragment.isHidden() ? View.GONE : View.VISIBLE);
    }
}
