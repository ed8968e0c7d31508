/*
 * Sets up lifecycle reporting for an activity. On API 29 and later it registers activity
 * callbacks, and it adds a headless reporting fragment once per activity, found by a fixed tag.
 * dispatchEvent passes an event to the activity's own lifecycle.
 */
package unnamed;

import android.app.Activity;
import android.app.FragmentManager;
import android.os.Build;

public abstract class LifecycleReporting {

  public static final void initialize(Activity activity) {
    if (Build.VERSION.SDK_INT >= 29) {
      activity.registerActivityLifecycleCallbacks(
          new LifecycleFragment.ActivityCallbacks());
    }
    FragmentManager manager = activity.getFragmentManager();
    if (manager.findFragmentByTag("androidx.lifecycle.LifecycleDispatcher.report_fragment_tag") == null) {
      manager
          .beginTransaction()
          .add(new LifecycleFragment(), "androidx.lifecycle.LifecycleDispatcher.report_fragment_tag")
          .commit();
      // Runs the add right away, so a second initialize call finds the fragment by tag and does
      // not add it twice.
      manager.executePendingTransactions();
    }
  }


  public static final void dispatchEvent(Activity activity, LifecycleEvent event) {
    // This does nothing for activities that are not a LifecycleOwner or have no lifecycle.
    if (activity instanceof LifecycleOwner) {
      androidx.lifecycle.a lifecycle = ((LifecycleOwner) activity).getLifecycle();
      if (lifecycle != null) {
        lifecycle.d(event);
      }
    }
  }
}
