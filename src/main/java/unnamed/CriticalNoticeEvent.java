package unnamed;

/**
 * Records (in the ServiceLocator) that a critical notice was shown, so the screens that look
 * for it know which one.
 */
public final class CriticalNoticeEvent {
    public final NotificationType type;

    public CriticalNoticeEvent(NotificationType type) {
        this.type = type;
    }
}
