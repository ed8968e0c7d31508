package unnamed;

import java.util.concurrent.locks.Lock;

/**
 * Runs a child session core's work on the main thread. kind 1 sends the device status: it is
 * built under the core's state lock and sent after the unlock, then the notifier refreshes.
 */
public final class SessionRunnable implements Runnable {
    public final SessionCore core;
    public final byte kind;

    public SessionRunnable(SessionCore core, byte kind) {
        this.core = core;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind != 1) {
            return;
        }
        final ContentInfoWrapper notifier = core.notifier;
        final Lock stateLock = core.stateLock;
        final SessionMessage status;
        stateLock.lock();
        try {
            status = core.buildStatusMessage();
        } finally {
            stateLock.unlock();
        }
        ((BmClientConnection) notifier.target).send(status, false, false);
        notifier.reloadCurrent();
    }
}
