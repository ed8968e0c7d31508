package unnamed;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.locks.LockSupport;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * A future that is completed from outside with {@link #set}, {@link #setException} or
 * {@link #cancel}. The state is null while pending; then a {@link FutureFailure}, a
 * {@link CancelledState}, {@link #NULL} for a null result, or the result itself.
 */
public abstract class FutureBase implements ListenableFuture {
    /** Records the waiting thread of a {@link WaitNode}. */
    public static final AtomicHelper ATOMIC_HELPER = new AtomicHelper();
    /** Stands for a null result, so that null can mean "pending". */
    public static final Object NULL = new Object();

    public volatile Object state;
    /** Listeners not yet run, newest first. */
    public volatile QueueTail listeners;
    /** Threads blocked in get(), newest first. */
    public volatile WaitNode waiters;

    /** Sets the thread field of a wait node. */
    public static final class AtomicHelper {
        public void setThread(final WaitNode node, final Thread thread) {
            node.thread = thread;
        }
    }

    /** Extra text for toString() while the future is pending, or null. */
    public String describe() {
        return null;
    }

    @Override
    public final boolean isDone() {
        return state != null;
    }

    @Override
    public final boolean isCancelled() {
        return state instanceof CancelledState;
    }

    /** Completes the future with value; false when it was already done. */
    public boolean set(final Object value) {
        return complete(value == null ? NULL : value);
    }

    /** Fails the future with cause; false when it was already done. */
    public boolean setException(final Throwable cause) {
        return complete(new FutureFailure(cause));
    }

    @Override
    public boolean cancel(final boolean mayInterruptIfRunning) {
        return complete(new CancelledState(mayInterruptIfRunning));
    }

    /** Stores the final state, wakes the waiters and runs the listeners. */
    public final boolean complete(final Object newState) {
        final QueueTail pending;
        WaitNode blocked;
        synchronized (this) {
            if (state != null) {
                return false;
            }
            state = newState;
            pending = listeners;
            listeners = null;
            blocked = waiters;
            waiters = null;
        }
        for (; blocked != null; blocked = blocked.next) {
            final Thread thread = blocked.thread;
            if (thread != null) {
                blocked.thread = null;
                LockSupport.unpark(thread);
            }
        }
        // Listeners run oldest first, as they were added.
        QueueTail reversed = null;
        for (QueueTail l = pending; l != null; ) {
            final QueueTail next = l.next;
            l.next = reversed;
            reversed = l;
            l = next;
        }
        for (; reversed != null; reversed = reversed.next) {
            execute(reversed.task, reversed.executor);
        }
        return true;
    }

    @Override
    public final void addListener(final Runnable listener, final Executor executor) {
        synchronized (this) {
            if (state == null) {
                final QueueTail node = new QueueTail(listener, executor);
                node.next = listeners;
                listeners = node;
                return;
            }
        }
        execute(listener, executor);
    }

    public static void execute(final Runnable task, final Executor executor) {
        try {
            executor.execute(task);
        } catch (RuntimeException e) {
            // A failing executor must not stop the other listeners.
            Logger.getLogger(FutureBase.class.getName()).log(Level.SEVERE,
                    "RuntimeException while executing runnable " + task + " with executor " + executor, e);
        }
    }

    @Override
    public final Object get() throws InterruptedException, ExecutionException {
        while (state == null) {
            park(0L);
        }
        return report(state);
    }

    @Override
    public final Object get(final long timeout, final TimeUnit unit)
            throws InterruptedException, ExecutionException, TimeoutException {
        final long deadline = System.nanoTime() + unit.toNanos(timeout);
        while (state == null) {
            final long remaining = deadline - System.nanoTime();
            if (remaining <= 0L) {
                throw new TimeoutException("Waited " + timeout + " " + unit.toString().toLowerCase() + " for " + this);
            }
            park(remaining);
        }
        return report(state);
    }

    /** Blocks the current thread until completion, an interrupt, or nanos have passed (0: none). */
    public final void park(final long nanos) throws InterruptedException {
        final WaitNode node = new WaitNode();
        synchronized (this) {
            if (state != null) {
                return;
            }
            node.next = waiters;
            waiters = node;
        }
        if (nanos > 0L) {
            LockSupport.parkNanos(this, nanos);
        } else {
            LockSupport.park(this);
        }
        synchronized (this) {
            // Unlinks the node if it is still queued (timeout, interrupt or spurious wake-up).
            WaitNode prev = null;
            for (WaitNode n = waiters; n != null; prev = n, n = n.next) {
                if (n == node) {
                    if (prev == null) {
                        waiters = n.next;
                    } else {
                        prev.next = n.next;
                    }
                    break;
                }
            }
        }
        if (Thread.interrupted()) {
            throw new InterruptedException();
        }
    }

    public static Object report(final Object state) throws ExecutionException {
        if (state instanceof CancelledState) {
            throw new CancellationException("Task was cancelled.");
        }
        if (state instanceof FutureFailure) {
            throw new ExecutionException(((FutureFailure) state).cause);
        }
        return state == NULL ? null : state;
    }

    @Override
    public String toString() {
        final StringBuilder builder = new StringBuilder();
        builder.append(super.toString()).append("[status=");
        final Object current = state;
        if (current instanceof CancelledState) {
            builder.append("CANCELLED");
        } else if (current instanceof FutureFailure) {
            builder.append("FAILURE, cause=[").append(((FutureFailure) current).cause).append(']');
        } else if (current != null) {
            builder.append("SUCCESS, result=[").append(current == NULL ? null : current).append(']');
        } else {
            builder.append("PENDING");
            final String info = describe();
            if (info != null && !info.isEmpty()) {
                builder.append(", info=[").append(info).append(']');
            }
        }
        return builder.append(']').toString();
    }
}
