package protocol;

import com.google.protobuf.Internal;

/**
 * Monitoring state of a session (SessionInfo.state).
 * number is the value on the wire.
 */
public enum State implements Internal.EnumLite {
    WAITING_FOR_PEERS(0),
    RUNNING(1),
    SNOOZE_REQUESTED(2),
    SNOOZED(3),
    RESUME_REQUESTED(4),
    DONE(5);

    /** Value on the wire. */
    public final int number;

    State(final int number) {
        this.number = number;
    }

    @Override
    public final int getNumber() {
        return number;
    }

    /**
     * The constant with the given wire number, or null for a number this version does not know.
     */
    public static State forNumber(final int value) {
        switch (value) {
            case 0:
                return WAITING_FOR_PEERS;
            case 1:
                return RUNNING;
            case 2:
                return SNOOZE_REQUESTED;
            case 3:
                return SNOOZED;
            case 4:
                return RESUME_REQUESTED;
            case 5:
                return DONE;
            default:
                return null;
        }
    }
}
