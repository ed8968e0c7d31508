package unnamed;

import android.app.Activity;
import android.app.Application;

import java.util.Objects;

/**
 * Utility for registering lifecycle callbacks on an Activity.
 */
public abstract class ActivityLifecycleUtil {

    /**
     * Registers the provided callbacks on the given activity.
     *
     * @param activity  the activity to attach to
     * @param callbacks the callbacks to register
     */
    public static final void registerCallbacks(
            Activity activity,
            Application.ActivityLifecycleCallbacks callbacks) {
        // Both arguments fail with NullPointerException before anything is registered.
        Objects.requireNonNull(activity);
        Objects.requireNonNull(callbacks);
        // Per-activity lifecycle registration needs API level 29 or newer.
        activity.registerActivityLifecycleCallbacks(callbacks);
    }
}
