/*
 * Forwards a lifecycle event to a delegate. During the call minKey holds the lower of the old and
 * target states, and afterwards it holds the target.
 */
package unnamed;

public final class KeyRangeTracker {
	public LifecycleState minKey;
	public LifecycleEventObserver delegate;

	public final void updateRange(LifecycleOwner source, LifecycleEvent event) {
		LifecycleState target = event.toTargetState();
		LifecycleState min = this.minKey;
		// Throws NullPointerException if minKey was never set.
		min.getClass();
		this.minKey = target.compareTo(min) < 0 ? target : min;
		this.delegate.onStateChanged(source, event);
		this.minKey = target;
	}
}
