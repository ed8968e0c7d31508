package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

/**
 * A {@link Future} that runs listeners when it completes.
 */
public interface ListenableFuture extends Future {

    /**
     * Runs listener on executor once the future is done; at once if it is already done.
     */
    void addListener(Runnable listener, Executor executor);
}
