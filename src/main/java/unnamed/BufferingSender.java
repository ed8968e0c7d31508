/*
 * Wraps a ScanSession and forwards each call to the delegate. Each entry given to setListener also
 * goes to the session's showConnectionWarning. While buffering is true, those entries wait in
 * pending instead. Turning buffering off flushes them in arrival order and then empties the queue.
 * add and record simply call setListener.
 */
package unnamed;

import com.dortavan.common.Validate;
import com.dortavan.dormi.session.impl.SessionController;

import java.util.LinkedList;
import java.util.List;

public final class BufferingSender implements ScanSession {
    public final ScanSession delegate;
    public boolean buffering;
    public final LinkedList<LogEntry> pending;
    public final SessionController session;

    public BufferingSender(ScanSession delegate, SessionController session) {
        Validate.notNull(session);
        Validate.notNull(delegate);
        this.session = session;
        this.delegate = delegate;
        pending = new LinkedList<>();
        buffering = false;
    }

    @Override
    public boolean isEmpty() {
        return delegate.isEmpty();
    }

    @Override
    public void release() {
        delegate.release();
    }

    public void setBuffering(boolean buffering) {
        this.buffering = buffering;
        // The flush happens only when buffering is set to false and entries are queued. Setting
        // false with an empty queue does nothing.
        if (!buffering && !pending.isEmpty()) {
            for (final LogEntry p : pending) session.showConnectionWarning(p);
            pending.clear();
        }
    }

    @Override
    public void setListener(LogEntry entry) {
        delegate.setListener(entry);
        // In both modes the delegate gets the entry before the warning is shown or queued.
        if (!buffering) session.showConnectionWarning(entry);
        else pending.add(entry);
    }

    /** Adds an entry to the log, as setListener does. */
    public void add(LogEntry entry) {
        setListener(entry);
    }

    /** Adds an entry to the log, as setListener does. */
    public void record(LogEntry entry) {
        setListener(entry);
    }

    @Override
    public List getItems() {
        return delegate.getItems();
    }
}
