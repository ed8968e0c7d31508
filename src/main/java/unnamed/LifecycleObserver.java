package unnamed;

/**
 * Marks a type that observes a lifecycle. ClassInfoCache looks for it on superclasses and
 * interfaces when it works out how to call an observer.
 */
public interface LifecycleObserver {
}
