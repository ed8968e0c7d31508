package unnamed;

import android.app.Notification;
import android.app.Service;

/**
 * Starts a service in the foreground with the monitoring notification (id 100), with or without a
 * foreground service type (API 29 and newer).
 */
public abstract class ForegroundServiceStarter {

    public static void start(Service service, Notification notification) {
        service.startForeground(100, notification);
    }

    public static void startWithType(Service service, Notification notification, int foregroundServiceType) {
        service.startForeground(100, notification, foregroundServiceType);
    }
}
