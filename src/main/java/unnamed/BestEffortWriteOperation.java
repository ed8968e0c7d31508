/*
 * An API call task that runs a write by calling the flag's invoke method on the connection's
 * service, and routes every outcome to the exception setter. Remote failures become status-based
 * exceptions, using the resolvable kind when the status carries a resolution; runtime exceptions
 * are passed on unchanged. notifyListener records the setter in the logger's map and queues a
 * completion callback on the result's flag. It flushes that queue at once only when the result is
 * already consistent.
 */
package unnamed;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import java.util.ArrayDeque;
import java.util.Map;
import java.util.Queue;

public final class BestEffortWriteOperation extends ApiCallTask {
    public final Constants2 constants;
    public final CallbackFlag flag;
    public final ExceptionSetter setter;

    public BestEffortWriteOperation(CallbackFlag flag, ExceptionSetter setter, Constants2 constants) {
        super(2);
        this.setter = setter;
        this.flag = flag;
        this.constants = constants;
        // Methods that auto-resolve missing features are rejected here, at construction, before
        // the task can run.
        if (flag.autoResolve) {
            Logger3.warn("Best-effort write calls cannot pass methods that should auto-resolve missing features.");
            throw null;
        }
    }

    @Override
    public final boolean isSupported(ApiConnection proxyClient) {
        return flag.autoResolve;
    }

    @Override
    public final RolloutInfo[] getAvailableFeatures(ApiConnection proxyClient) {
        return (RolloutInfo[]) flag.payload;
    }

    @Override
    public final void onFailure(Status status) {
        ApiStatusException apiStatusException;
        this.constants.getClass();
        // A non-null status.m selects ResolvableStatusException; otherwise a plain
        // ApiStatusException is handed to the setter.
        if (status.m != null) {
            apiStatusException = new ResolvableStatusException(status);
        } else {
            apiStatusException = new ApiStatusException(status);
        }
        this.setter.setException(apiStatusException);
    }

    @Override
    public final void onException(Exception exc) {
        this.setter.setException(exc);
    }

    @Override
    public final void execute(ApiConnection proxyClient) {
        // The remote exceptions are checked; a dead binder is rethrown unchecked.
        try {
            try {
                if (false) {
                    throw (DeadObjectException) null;
                }
                this.flag.invoke(proxyClient.service, this.setter);
            } catch (DeadObjectException e) {
                throw e;
            } catch (RemoteException e2) {
                onFailure(ApiCallTask.statusFromRemoteException(e2));
            } catch (RuntimeException e3) {
                // Runtime failures from invoke fail the task through the setter instead of
                // propagating to the caller.
                this.setter.setException(e3);
            }
        } catch (Throwable t) {
            // sneakyThrow lets the checked DeadObjectException escape even though execute declares
            // no checked exceptions.
            throw sneakyThrow(t);
        }
    }

    @Override
    public final void notifyListener(BillingEventLogger eventLogger, boolean value) {
        ((Map) eventLogger.secondary).put(this.setter, Boolean.valueOf(value));
        CrashRestoreStore result = this.setter.result;
        ExecutorCallbackPair pair = new ExecutorCallbackPair(EmptyHolder.INSTANCE, new BillingEventLogger(eventLogger, this.setter));
        CallbackFlag callbackFlag = (CallbackFlag) result.app;
        // The queue is created lazily while holding the payload's lock, so concurrent
        // notifications share one queue.
        synchronized (callbackFlag.payload) {
            Queue queue = (ArrayDeque) callbackFlag.queue;
            if (queue == null) {
                queue = new ArrayDeque();
                callbackFlag.queue = queue;
            }
            queue.add(pair);
        }
        // Flushes only when the result is already consistent; otherwise the queued pair stays in
        // the queue.
        synchronized (result.lock) {
            if (!result.consistent) {
                return;
            }
        }
        ((CallbackFlag) result.app).flush(result);
    }

    /**
     * Relies on generic erasure: the cast to T is unchecked, so any Throwable is thrown unchanged.
     * The RuntimeException return type only lets callers write throw in front of the call.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
