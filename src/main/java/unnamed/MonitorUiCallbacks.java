package unnamed;

/**
 * A monitor screen that shows status messages of the session.
 */
public interface MonitorUiCallbacks extends Callback {
    /** Shows message; flag marks it as a warning. */
    void onStatusMessage(String message, boolean flag);
}
