/*
 * Callback interface through which a MonitoringService reports errors, start and stop toggles, and
 * stopping.
 */
package unnamed;

import com.dortavan.dormi.service.MonitoringService;

public interface MonitoringServiceListener extends Callback {
    void onMonitoringError(MonitoringService service, boolean record, Throwable error, boolean started);

    void onMonitoringToggled(MonitoringService service, boolean started);

    void onMonitoringStopped(MonitoringService service);
}
