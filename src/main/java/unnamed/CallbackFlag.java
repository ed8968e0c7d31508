package unnamed;

import android.os.Bundle;

import java.util.ArrayDeque;
import java.util.Map;
import java.util.Queue;

/**
 * Two roles, picked by the constructor. Built with an owner, it is the saved state controller of
 * that owner: it holds the owner's StateRegistry (registry) and restores and saves it with the
 * owner's bundles. Built with no argument, it is the completion listener queue of a task result:
 * payload is the lock, queue holds the callback pairs, and flush runs them. autoResolve and invoke
 * belong to the remote call of a best-effort write.
 */
public final class CallbackFlag {
    /** The owner whose saved state this controller handles, or null for a listener queue. */
    public final Object owner;
    /** The saved state registry of the owner. */
    public final StateRegistry registry;
    /** Set by attach(); restore() attaches first when it was not called. */
    public boolean attached;

    /** The lock of the listener queue, or the features of a remote call. */
    public Object payload;
    /** The queued ExecutorCallbackPairs, created on first use. */
    public Queue queue;
    /** True while flush() is draining the queue, so a second flush leaves the work to it. */
    public boolean flushing;
    /** Whether the remote call asks Play services to resolve missing features itself. */
    public boolean autoResolve;

    public CallbackFlag(Object owner) {
        this.owner = owner;
        this.registry = new StateRegistry();
    }

    public CallbackFlag() {
        this.owner = null;
        this.registry = null;
        this.payload = new Object();
    }

    /** Attaches the registry to its owner; called once, before the owner's first restore. */
    public final void attach() {
        if (attached) {
            throw new IllegalStateException("SavedStateRegistry was already attached.");
        }
        attached = true;
    }

    /** Restores the registry from the owner's saved state (null on a fresh start). */
    public final void restore(Bundle savedState) {
        if (!attached) {
            attach();
        }
        if (registry.restored) {
            throw new IllegalStateException("SavedStateRegistry was already restored.");
        }
        registry.performRestore(savedState);
    }

    /** Writes the registry's state into the bundle the owner is saving. */
    public final void save(Bundle outState) {
        registry.performSave(outState);
    }

    /**
     * Runs the queued callback pairs of the finished result, each on its executor. A flush that
     * starts while another one is running returns at once; the running one takes the new pairs.
     */
    public final void flush(CrashRestoreStore result) {
        synchronized (payload) {
            if (queue == null || flushing) {
                return;
            }
            flushing = true;
        }
        while (true) {
            final ExecutorCallbackPair pair;
            synchronized (payload) {
                pair = (ExecutorCallbackPair) queue.poll();
                if (pair == null) {
                    flushing = false;
                    return;
                }
            }
            pair.executor.execute(new Runnable() {
                @Override
                public void run() {
                    // The pair's callback holds the write's logger and its setter: the setter
                    // leaves the logger's pending map once the result is in.
                    BillingEventLogger callback = pair.callback;
                    BillingEventLogger logger = (BillingEventLogger) callback.primary;
                    synchronized ((Map) logger.secondary) {
                        ((Map) logger.secondary).remove(callback.secondary);
                    }
                }
            });
        }
    }

    /**
     * Runs the remote call on the bound service. Play services are not part of this build (the
     * client is a stand-in), so the call fails the setter's result as unavailable.
     */
    public final void invoke(Object service, ExceptionSetter setter) {
        setter.setException(new UnsupportedOperationException(
                "Google Play services are not available: " + service));
    }
}
