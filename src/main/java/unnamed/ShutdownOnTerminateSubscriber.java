package unnamed;

import java.util.concurrent.ThreadPoolExecutor;

/**
 * Delegates to another callback and shuts down the given ThreadPoolExecutor once the
 * delegate has been notified of either a failure or a result.
 */
public final class ShutdownOnTerminateSubscriber extends ArrayUtil {
    public final ArrayUtil delegate;
    public final ThreadPoolExecutor executor;

    public ShutdownOnTerminateSubscriber(final ArrayUtil delegate,
                                  final ThreadPoolExecutor executor) {
        this.delegate = delegate;
        this.executor = executor;
    }

    @Override
    public final void onFailed(final Throwable t) {
        // The executor is shut down even if the delegate throws. Queued tasks still finish, and
        // calling shutdown more than once has no further effect.
        try {
            delegate.onFailed(t);
        } finally {
            executor.shutdown();
        }
    }

    @Override
    public final void onLoaded(final MenuItemListener p) {
        try {
            delegate.onLoaded(p);
        } finally {
            executor.shutdown();
        }
    }
}
