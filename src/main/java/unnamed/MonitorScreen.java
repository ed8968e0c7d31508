package unnamed;

/**
 * Refreshes the monitor screens after the session was paused or resumed from the UI.
 */
public final class MonitorScreen {

    /** Every registered screen (running or paused) redraws its state. */
    public static void refreshAll() {
        for (NullListener screen : ServiceLocator.getAll(NullListener.class, true)) {
            screen.refreshUi();
        }
    }
}
