package unnamed;

/**
 * Main-thread report of an UnderrunMonitor: kind 0 the track did not start in time, kind 1 an
 * underrun began, kind 2 data flows again. Nothing is reported while reporting is suppressed.
 */
public final class MonitorTask implements Runnable {
    public final UnderrunMonitor monitor;
    public final byte kind;

    public MonitorTask(UnderrunMonitor monitor, byte kind) {
        this.monitor = monitor;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (monitor.reportingSuppressed) {
            return;
        }
        if (kind == 0) {
            if (!monitor.trackActive) {
                monitor.listener.onEvent(UnderrunMonitor.EVENT_START_TIMEOUT);
            }
        } else if (kind == 1) {
            monitor.listener.onEvent(UnderrunMonitor.EVENT_UNDERRUN);
        } else {
            monitor.listener.onEvent(UnderrunMonitor.EVENT_DATA_RESUMED);
        }
    }
}
