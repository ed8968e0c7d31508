/*
 * Gives each thread its own AppComponents, created on that thread's first call to current() and
 * returned unchanged afterwards.
 */
package unnamed;

public abstract class ThreadLocalHolder2 {
    public static final ThreadLocal instances = new ThreadLocal();

    public static AppComponents current() {
        ThreadLocal threadLocal = instances;
        AppComponents threadComponents = (AppComponents) threadLocal.get();
        if (threadComponents == null) {
            threadComponents = new AppComponents();
            threadLocal.set(threadComponents);
        }
        return threadComponents;
    }
}
