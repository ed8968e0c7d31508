package unnamed;

import android.os.SystemClock;

import java.util.UUID;

/**
 * The monitoring state machine of a session ("MonitoringStateFsm", states of BillingState). A
 * transition to SNOOZED may carry the snooze duration (ms) as a number argument; the end of the
 * snooze is then kept in snoozeUntil.
 */
public final class EnumStateMachine extends StateMachine {
    /** Uptime (ms) at which the current snooze ends. */
    public long snoozeUntil;
    /** Who asked to resume the last snooze; set before the transition to RUNNING. */
    public PeerType resumedByType;
    public UUID resumedById;

    public EnumStateMachine(final String name, final Class enumClass, final Object recorder) {
        super(name, enumClass, recorder);
    }

    @Override
    public void onArgument(final Object arg) {
        if (arg instanceof Number) {
            snoozeUntil = SystemClock.uptimeMillis() + ((Number) arg).longValue();
            return;
        }
        super.onArgument(arg);
    }

    public long getSnoozeEndTime() {
        return snoozeUntil;
    }

    /** The time shown with the current state: the end of the snooze (uptime ms). */
    @Override
    public long getStateTime() {
        return snoozeUntil;
    }
}
