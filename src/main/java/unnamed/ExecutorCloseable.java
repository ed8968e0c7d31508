/*
 * Holds a Netty event executor, rejecting null with the name "executor" at construction, plus a
 * volatile task-handle slot whose writes are visible across threads; close performs no action.
 */
package unnamed;

import io.netty.util.concurrent.EventExecutor;
import io.netty.util.internal.ObjectUtil;

import java.io.Closeable;

public final class ExecutorCloseable implements Closeable {
    public final EventExecutor executor;
    public volatile TaskHandle callback;

    public ExecutorCloseable(EventExecutor executor) {
        this.executor = ObjectUtil.checkNotNull(executor, "executor");
    }

    @Override
    public final void close() {
    }
}
