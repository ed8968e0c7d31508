/*
 * Reacts to lifecycle events in one of three ways. It can cancel pending input when an activity
 * stops, release an activity's view models and draw hooks when it is destroyed, or keep a
 * registry's started flag in step with start and stop.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;

/**
 * kind picks the behaviour: 0 and 1 act on a PurchaseUpdate activity, and any other value acts on
 * a StateRegistry.
 */
public final class LifecycleCallback2 implements LifecycleEventObserver {
  public final byte kind;
  /**
   * Cast according to kind, so a target of the wrong type makes onStateChanged throw
   * ClassCastException.
   */
  public final Object target;


  public LifecycleCallback2(Object target, byte kind) {
    super();
    this.kind = kind;
    this.target = target;
  }


  @Override
  public final void onStateChanged(LifecycleOwner owner, LifecycleEvent event) {
    switch (kind) {
      case 0:
        {
          Activity activity = (PurchaseUpdate) target;
          if (event == LifecycleEvent.ON_STOP) {
            Window window = activity.getWindow();
            if (window != null) {
              // peekDecorView does not create the decor view, so an activity whose window was
              // never shown is left alone.
              View decorView = window.peekDecorView();
              if (decorView != null) {
                decorView.cancelPendingInputEvents();
              }
            }
          }
          return;
        }
      case 1:
        {
          PurchaseUpdate activityObj = (PurchaseUpdate) target;
          if (event == LifecycleEvent.ON_DESTROY) {
            // Drops the helper's owner reference so it does not outlive the activity.
            activityObj.contextHelper.owner = null;
            // View models are kept across a configuration change such as rotation and closed only
            // on a real finish.
            if (!activityObj.isChangingConfigurations()) {
              activityObj.getViewModelStore().closeAll();
            }
            DrawWaitExecutor drawWaitHelper = activityObj.drawExecutor;
            Activity activity = drawWaitHelper.activity;
            View contentView = activity.getWindow().getDecorView();
            // The executor can be waiting both as a posted runnable and as a draw listener; both
            // are removed so it cannot run after destroy.
            contentView.removeCallbacks(drawWaitHelper);
            ViewTreeObserver viewTreeObserver = activity.getWindow().getDecorView().getViewTreeObserver();
            viewTreeObserver.removeOnDrawListener(drawWaitHelper);
          }
          return;
        }
      default:
        {
          StateRegistry registry = (StateRegistry) target;
          if (event == LifecycleEvent.ON_START) {
            // Only start and stop change the flag; other events leave it as it is.
            registry.started = true;
          } else if (event == LifecycleEvent.ON_STOP) {
            registry.started = false;
          }
          return;
        }
    }
  }
}
