package unnamed;

import io.netty.util.concurrent.EventExecutor;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The executors of a pool, kept as a set and in the order they were added. Both are guarded by
 * the lock of {@link #executors}.
 */
public final class ExecutorRegistry {
    public final Set<EventExecutor> executors = new LinkedHashSet<>();
    public final List<EventExecutor> orderedExecutors = new ArrayList<>();
}
