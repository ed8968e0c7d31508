package unnamed;

import java.util.concurrent.ThreadFactory;

/**
 * Makes background-priority threads that all carry the given name.
 */
public final class NamedThreadFactory implements ThreadFactory {
    public final String name;

    public NamedThreadFactory(final String name) {
        this.name = name;
    }

    @Override
    public Thread newThread(final Runnable task) {
        return new PriorityThread(task, name);
    }
}
