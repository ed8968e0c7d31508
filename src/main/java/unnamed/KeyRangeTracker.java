package unnamed;

public final class KeyRangeTracker {
	public LifecycleStage minKey;
	public LifecycleCallback delegate;

	public final void updateRange(LifecycleHost source, LifecycleEvent event) {
		LifecycleStage target = event.toTargetState();
		LifecycleStage min = this.minKey;
		min.getClass();
		this.minKey = target.compareTo(min) < 0 ? target : min;
		this.delegate.onEvent(source, event);
		this.minKey = target;
	}
}
