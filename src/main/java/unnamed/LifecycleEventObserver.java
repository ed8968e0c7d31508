/*
 * Observer contract called with the lifecycle owner and the event on each state change.
 */
package unnamed;

public interface LifecycleEventObserver extends LifecycleObserver {
   void onStateChanged(LifecycleOwner owner, LifecycleEvent event);
}
