package unnamed;

import java.util.concurrent.Executor;

/**
 * One listener of a {@link FutureBase}, in a singly linked list.
 */
public final class QueueTail {
    public final Runnable task;
    public final Executor executor;
    public QueueTail next;

    public QueueTail(final Runnable task, final Executor executor) {
        this.task = task;
        this.executor = executor;
    }
}
