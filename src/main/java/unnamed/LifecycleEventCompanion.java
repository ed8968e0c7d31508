package unnamed;

/**
 * Companion object of LifecycleEvent; it carries no state of its own.
 */
public final class LifecycleEventCompanion {
}
