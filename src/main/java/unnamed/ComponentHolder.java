package unnamed;

import com.dortavan.dormi.service.MonitoringService;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Waits, while registered, for the monitoring service to come back after the restart
 * notification. The notification's full-screen intent brings the UI up, which starts the service
 * again; the service's start report sets restarted; the delayed check that unregisters this
 * holder counts a kill when it is still unset.
 */
public final class ComponentHolder implements MonitoringServiceListener, BooleanCallback {
    public final AtomicBoolean restarted;
    public final MonitoringServiceController serviceMonitor;

    public ComponentHolder(AtomicBoolean restarted, MonitoringServiceController serviceMonitor) {
        this.restarted = restarted;
        this.serviceMonitor = serviceMonitor;
    }

    /** Sent when the service started, with or without an error. */
    @Override
    public final void onMonitoringError(MonitoringService service, boolean record, Throwable error, boolean started) {
        restarted.set(true);
    }

    /** A foreground restart of a service that was already running; not a restart. */
    @Override
    public final void onMonitoringToggled(MonitoringService service, boolean started) {
    }

    @Override
    public final void onMonitoringStopped(MonitoringService service) {
    }

    /** The UI came up (from none): the service can be started in the foreground now. */
    @Override
    public final void setActive(boolean active) {
        if (active && !restarted.getAndSet(true)) {
            serviceMonitor.start();
        }
    }
}
