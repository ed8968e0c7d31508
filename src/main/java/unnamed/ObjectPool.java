/*
 * Pools reusable objects, each wrapped in a RefHolder that moves through states 1 to 4 along with
 * its current owner. acquireInput hands an available object, or a newly allocated one, to an input
 * (state 2). transfer queues it on an output port (state 3). acquireOutput takes it from that
 * port's queue for a consumer (state 4), and release returns it to the available stack (state 1).
 * Callers block on the stack's or a queue's monitor through awaitAvailable until a holder arrives.
 * While blocked is set, transferred objects go straight back to the stack, and setBlocked(true)
 * drains every output queue.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Stack;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public abstract class ObjectPool {
    /**
     * Upper limit on allocated holders; acquireInput waits instead of allocating once the holders
     * list reaches it.
     */
    public final short capacity;
    /**
     * Guards only holdersByOwner; the holder lists and queues use their own monitors.
     */
    public final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    /**
     * Holders in state 1, reused last-in first-out; also the monitor that waiters in acquireInput
     * block on.
     */
    public final Stack availableHolders = new Stack();
    public boolean blocked = false;
    public final ArrayList inputs = new ArrayList(1);
    /**
     * Maps each pooled object by identity to its holder, so transfer can find the holder for an
     * object it was given.
     */
    public final IdentityHashMap holdersByOwner;
    public final ArrayList holders;
    /**
     * Extra ports drained by setBlocked(true); may be null, in which case they are skipped.
     */
    public ArrayList extraOutputs;
    public final ArrayList outputs;
    /**
     * Exactly one of outputs and sharedOutput is non-null, fixed by the constructor's
     * multipleOutputs flag.
     */
    public final OutputPort sharedOutput;

    public ObjectPool(String str, boolean multipleOutputs, int capacity) {
        new Logger2(getClass(), str);
        this.capacity = (short) capacity;
        this.holders = new ArrayList(capacity);
        this.holdersByOwner = new IdentityHashMap(capacity);
        if (multipleOutputs) {
            this.outputs = new ArrayList();
            this.sharedOutput = null;
            return;
        }
        this.outputs = null;
        this.sharedOutput = new OutputPort(this, null);
    }

    /**
     * Waits until the collection is non-empty; the caller must hold its monitor.
     * A timeout of 0 fails at once, -1 waits without limit.
     */
    public static int awaitAvailable(AbstractCollection abstractCollection, long timeout) throws TimeoutException {
        try {
            if (!abstractCollection.isEmpty()) {
                return 0;
            }
            int waits = 0;
            if (timeout == 0) {
                throw new TimeoutException();
            } else if (timeout == -1) {
                do {
                    waits++;
                    abstractCollection.wait();
                } while (abstractCollection.isEmpty());
                return waits;
            } else {
                // The wait repeats with the time left after every wake that still finds the
                // collection empty, and throws once the whole timeout has elapsed.
                long start = System.nanoTime();
                long remaining = timeout;
                do {
                    waits++;
                    abstractCollection.wait(remaining);
                    if (!abstractCollection.isEmpty()) {
                        return waits;
                    }
                    // Example: with a 100 ms timeout and 60 ms gone, the next wait lasts 40 ms.
                    // Remaining time never reaches wait as 0, which would mean waiting forever.
                    remaining = timeout - (System.nanoTime() - start) / 1000000L;
                } while (remaining > 0);
                throw new TimeoutException();
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Only called from acquireInput while the stack's monitor is held. The write lock publishes
     * the new mapping to findHolder readers.
     */
    public final RefHolder allocate() {
        ArrayList arrayList = this.holders;
        arrayList.size();
        Object createObject = createObject();
        RefHolder refHolder = new RefHolder(this, createObject);
        arrayList.add(refHolder);
        ReentrantReadWriteLock reentrantReadWriteLock = this.lock;
        reentrantReadWriteLock.writeLock().lock();
        try {
            this.holdersByOwner.put(createObject, refHolder);
            return refHolder;
        } finally {
            reentrantReadWriteLock.writeLock().unlock();
        }
    }

    /**
     * Default pooled object; subclasses can override it to pool a different type.
     */
    public Object createObject() {
        return new PooledObject();
    }

    public final synchronized OutputPort newOutput(Object obj) {
        OutputPort outputPort;
        outputPort = new OutputPort(this, obj);
        this.outputs.add(outputPort);
        return outputPort;
    }

    /**
     * A first call with timeout 0 only checks the stack without waiting. An empty stack allocates
     * a new holder while under capacity, and otherwise waits up to timeout for a release.
     */
    public final Object acquireInput(StateHolder stateHolder, long timeout) throws TimeoutException {
        RefHolder holder;
        synchronized (this.availableHolders) {
            try {
                awaitAvailable(this.availableHolders, 0L);
                holder = (RefHolder) this.availableHolders.pop();
            } catch (TimeoutException unused) {
                if (this.holders.size() < this.capacity) {
                    holder = allocate();
                } else {
                    awaitAvailable(this.availableHolders, timeout);
                    holder = (RefHolder) this.availableHolders.pop();
                }
            }
        }
        // Only a holder in state 1 owned by the stack or by the pool is handed out. Any other
        // holder is logged and yields null, and it is not returned to the stack.
        if (holder.state != 1 || (holder.value != this.availableHolders && holder.value != this)) {
            Logger3.logError("state=", ProtoUtil.stateName(holder.state), ", owner=", holder.value);
            return null;
        }
        holder.state = 2;
        holder.value = stateHolder;
        return holder.key;
    }

    /**
     * Waits on the port's queue, so holders come out in the order transfer queued them. A holder
     * not in state 3 or owned by another port throws instead of being handed out.
     */
    public final Object acquireOutput(ConnectionOptions connectionOptions, long timeout) throws TimeoutException, InterruptedException {
        RefHolder refHolder;
        synchronized (((OutputPort) connectionOptions.output).queue) {
            ArrayDeque arrayDeque = ((OutputPort) connectionOptions.output).queue;
            awaitAvailable(arrayDeque, timeout);
            refHolder = (RefHolder) arrayDeque.removeFirst();
        }
        if (refHolder.state == 3 && refHolder.value == ((OutputPort) connectionOptions.output)) {
            refHolder.state = 4;
            refHolder.value = connectionOptions;
            return refHolder.key;
        }
        throw new RuntimeException("state=" + ProtoUtil.stateName(refHolder.state) + ", owner=" + refHolder.value + " v. " + ((OutputPort) connectionOptions.output));
    }

    /**
     * Lock order is pool, then consumers, then queue, then the stack inside release. Queued
     * holders go back to the stack, so none remain stranded on the removed port.
     */
    public final synchronized void removeOutput(OutputPort outputPort) {
        synchronized (outputPort.consumers) {
            if (!outputPort.consumers.isEmpty()) {
                throw new RuntimeException("FixMe: output " + outputPort.name + " still has consumers (" + outputPort.consumers.size() + ")");
            }
        }
        this.outputs.remove(outputPort);
        ArrayDeque arrayDeque = outputPort.queue;
        synchronized (arrayDeque) {
            while (!arrayDeque.isEmpty()) {
                release((RefHolder) arrayDeque.removeFirst());
            }
        }
    }

    /**
     * Fills the map with capacity, allocation count and per-state counts, taken under the stack's
     * monitor. A "holders" entry listing every holder not in state 1 as NAME:owner is added only
     * when at least one such holder exists.
     */
    public final void dumpState(HashMap hashMap) {
        synchronized (this.availableHolders) {
            ArrayList arrayList = this.holders;
            int size = arrayList.size();
            int availForInput = 0;
            int dequeuedForInput = 0;
            int readyForOutput = 0;
            int dequeuedForOutput = 0;
            List<String> list = null;
            for (int i = 0; i < size; i++) {
                RefHolder refHolder = (RefHolder) arrayList.get(i);
                int ordinal = ProtoUtil.ordinal(refHolder.state);
                if (ordinal != 0) {
                    if (ordinal == 1) {
                        dequeuedForInput++;
                    } else if (ordinal == 2) {
                        readyForOutput++;
                    } else if (ordinal == 3) {
                        dequeuedForOutput++;
                    }
                } else {
                    availForInput++;
                }
                if (refHolder.state != 1) {
                    if (list == null) {
                        list = new ArrayList();
                    }
                    StringBuilder sb = new StringBuilder();
                    int state = refHolder.state;
                    String str;
                    if (state != 1) {
                        if (state != 2) {
                            if (state != 3) {
                                if (state != 4) {
                                    throw new NullPointerException();
                                }
                                str = "DEQUEUED_FOR_OUTPUT";
                            } else {
                                str = "READY_FOR_OUTPUT";
                            }
                        } else {
                            str = "DEQUEUED_FOR_INPUT";
                        }
                    } else {
                        str = "AVAILABLE_FOR_INPUT";
                    }
                    list.add(sb.append(str).append(":").append(refHolder.value).toString());
                }
            }
            hashMap.put("capacity", Integer.valueOf(this.capacity));
            hashMap.put("allocated", Integer.valueOf(this.holders.size()));
            hashMap.put("availForInput", Integer.valueOf(availForInput));
            hashMap.put("dequeuedForInput", Integer.valueOf(dequeuedForInput));
            hashMap.put("readyForOutput", Integer.valueOf(readyForOutput));
            hashMap.put("dequeuedForOutput", Integer.valueOf(dequeuedForOutput));
            if (list != null) {
                hashMap.put("holders", list);
            }
        }
        // Reports the blocked flag, read after the monitor has been released.
        hashMap.put("toilet", Boolean.valueOf(this.blocked));
    }

    /**
     * Returns null for an object that was not allocated by this pool.
     */
    public final RefHolder findHolder(Object obj) {
        ReentrantReadWriteLock reentrantReadWriteLock = this.lock;
        reentrantReadWriteLock.readLock().lock();
        try {
            return (RefHolder) this.holdersByOwner.get(obj);
        } finally {
            reentrantReadWriteLock.readLock().unlock();
        }
    }

    /**
     * Moves the holder back to state 1, owned by the stack. A single notify suffices because
     * exactly one holder was added.
     */
    public final void release(RefHolder refHolder) {
        synchronized (this.availableHolders) {
            refHolder.state = 1;
            Stack stack = this.availableHolders;
            refHolder.value = stack;
            stack.push(refHolder);
            this.availableHolders.notify();
        }
    }

    /**
     * The object must be in state 2 and owned by this input, or a RuntimeException is thrown. The
     * blocked flag is read under the queue's monitor, so setBlocked's drain cannot miss a holder
     * queued at the same time.
     */
    public final void transfer(StateHolder stateHolder, Object obj, OutputPort outputPort) {
        RefHolder findHolder = findHolder(obj);
        if (findHolder.state == 2 && findHolder.value == stateHolder) {
            ArrayDeque arrayDeque = outputPort.queue;
            boolean releaseNow = false;
            synchronized (arrayDeque) {
                if (this.blocked) {
                    releaseNow = true;
                } else {
                    findHolder.state = 3;
                    findHolder.value = outputPort;
                    arrayDeque.addLast(findHolder);
                    arrayDeque.notify();
                }
            }
            // Releasing after leaving the queue's monitor avoids holding it while the stack's
            // monitor is taken.
            if (releaseNow) {
                release(findHolder);
                return;
            }
            return;
        }
        throw new RuntimeException("state=" + ProtoUtil.stateName(findHolder.state) + " owner=" + stateHolder + " currentOwner=" + findHolder.value);
    }

    /**
     * Registers a new input, created with kind 8, under the pool's monitor.
     */
    public final synchronized StateHolder newInput(String str) {
        StateHolder stateHolder;
        stateHolder = new StateHolder(this, str, (byte) 8);
        this.inputs.add(stateHolder);
        return stateHolder;
    }

    /**
     * Repeating the current value does nothing. Turning blocking on returns every queued holder to
     * the stack; turning it off only clears the flag.
     */
    public final synchronized void setBlocked(boolean blocked) {
        if (this.blocked == blocked) {
            return;
        }
        this.blocked = blocked;
        if (blocked) {
            OutputPort outputPort = this.sharedOutput;
            if (outputPort != null) {
                ArrayDeque arrayDeque = outputPort.queue;
                synchronized (arrayDeque) {
                    while (!arrayDeque.isEmpty()) {
                        release((RefHolder) arrayDeque.removeFirst());
                    }
                }
            } else {
                ArrayList arrayList = this.outputs;
                int size = arrayList.size();
                int i = 0;
                while (i < size) {
                    Object obj = arrayList.get(i);
                    i++;
                    OutputPort outputPort2 = (OutputPort) obj;
                    ArrayDeque arrayDeque2 = outputPort2.queue;
                    synchronized (arrayDeque2) {
                        while (!arrayDeque2.isEmpty()) {
                            release((RefHolder) arrayDeque2.removeFirst());
                        }
                    }
                }
            }
            ArrayList arrayList2 = this.extraOutputs;
            if (arrayList2 != null) {
                int size2 = arrayList2.size();
                int i2 = 0;
                while (i2 < size2) {
                    Object obj2 = arrayList2.get(i2);
                    i2++;
                    OutputPort outputPort3 = (OutputPort) obj2;
                    ArrayDeque arrayDeque3 = outputPort3.queue;
                    synchronized (arrayDeque3) {
                        while (!arrayDeque3.isEmpty()) {
                            release((RefHolder) arrayDeque3.removeFirst());
                        }
                    }
                }
            }
        }
    }

    // Rethrows checked exceptions such as InterruptedException without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
