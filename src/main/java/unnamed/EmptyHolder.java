/*
 * Holds one shared MainThreadExecutor in a static field, created when the class initializes.
 */
package unnamed;

public abstract class EmptyHolder {
    public static final MainThreadExecutor INSTANCE = new MainThreadExecutor();
}
