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

    /** The activity while it is in the foreground, else null. */
    default BmActivity getForegroundActivity() {
        BmActivity activity = getActivity();
        return activity != null && activity.foreground ? activity : null;
    }

    /** A context that can show UI (dialogs, toasts with the activity theme). */
    default ContextWrapper getUiContext() {
        return getActivity();
    }
}
