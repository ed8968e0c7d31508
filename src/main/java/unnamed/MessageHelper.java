package unnamed;

/**
 * Ends a critical alarm shown by SessionAlarmNotifier once its time is up.
 */
public final class MessageHelper {
    private MessageHelper() {
    }

    /** Dismisses the alarm of that id: its notification goes and its wake lock is released. */
    public static void show(int alarmId) {
        SessionAlarmNotifier.dismissSession(alarmId);
    }
}
