package unnamed;

/**
 * Monitor a thread waits on until another one notifies it.
 */
public final class WaitLock {
}
