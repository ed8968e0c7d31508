/*
 * A ListenableFuture that delegates completion, waiting and listeners to a FutureCompleterBase and
 * holds its CompleterTag only weakly. cancel first asks the delegate to cancel. Only if that
 * succeeds and the tag is still reachable does it clear the tag's future, callback and holder.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class ListenableFutureWrapper implements ListenableFuture {
    public final FutureCompleterBase delegate = new FutureCompleterBase(this);
    public final WeakReference ownerRef;

    @Override
    public final Object get(long timeout, TimeUnit timeUnit) throws InterruptedException, ExecutionException, TimeoutException {
        return this.delegate.get(timeout, timeUnit);
    }

    public ListenableFutureWrapper(CompleterTag completerTag) {
        // The weak reference keeps this future from holding the tag alive, so cancel must allow
        // for it being gone.
        this.ownerRef = new WeakReference<>(completerTag);
    }

    @Override
    public final void addListener(Runnable runnable, Executor executor) {
        this.delegate.addListener(runnable, executor);
    }

    @Override
    public final boolean cancel(boolean mayInterruptIfRunning) {
        // The tag is read into a local before cancelling, so it stays reachable for the cleanup
        // below.
        CompleterTag completerTag = (CompleterTag) this.ownerRef.get();
        boolean cancel = this.delegate.cancel(mayInterruptIfRunning);
        if (cancel && completerTag != null) {
            completerTag.future = null;
            completerTag.callback = null;
            completerTag.holder.set(null);
        }
        return cancel;
    }

    @Override
    public final Object get() throws InterruptedException, ExecutionException {
        return this.delegate.get();
    }

    @Override
    public final boolean isCancelled() {
        // The delegate's state is tested directly for a CancelledState instance.
        return this.delegate.state instanceof CancelledState;
    }

    @Override
    public final boolean isDone() {
        return this.delegate.isDone();
    }

    @Override
    public final String toString() {
        return this.delegate.toString();
    }
}
