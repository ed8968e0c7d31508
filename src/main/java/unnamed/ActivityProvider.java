package unnamed;

import android.content.ContextWrapper;

import com.dortavan.dormi.ui.BmActivity;

/**
 * Gives access to the app's activity; BmActivity registers itself under this interface with
 * ServiceLocator while it exists.
 */
public interface ActivityProvider {
    BmActivity getActivity();

    /** The activity to act on now, such as its window. */
    default BmActivity getCurrentActivity() {
        return getActivity();
    }

    /** A context that can show UI (dialogs, toasts with the activity theme). */
    default ContextWrapper getUiContext() {
        return getActivity();
    }
}
