/*
 * Handles fragment strict-mode reports. A violation is logged at debug level when the fragment
 * manager allows that level. Reporting a reused fragment also runs pending operations on the
 * fragment and on each of its ancestors. The policy returned is always the default one.
 */
package unnamed;

import android.util.Log;

public abstract class FragmentStrictMode {
    public static final FragmentPolicy DEFAULT_STATE = FragmentPolicy.DEFAULT;

    public static FragmentPolicy runPendingOnChain(BaseFragment f) {
        BaseFragment current = f;
        // Walks parentFragment links up to the root; a null fragment just returns the default
        // policy.
        while (current != null) {
            if (current.hasPendingOperations()) {
                current.runPendingOperations();
            }
            current = current.parentFragment;
        }
        return DEFAULT_STATE;
    }

    public static void reportStrictModeViolation(FragmentStateException violation) {
        if (FragmentManager2.isLoggable(3)) {
            Log.d("FragmentManager", "StrictMode violation in " + violation.fragment.getClass().getName(), violation);
        }
    }

    public static final void reportReusedFragment(BaseFragment f, String previousFragmentId) {
        reportStrictModeViolation(new FragmentStateException(f, "Attempting to reuse fragment " + f + " with previous ID " + previousFragmentId));
        runPendingOnChain(f);
    }
}
