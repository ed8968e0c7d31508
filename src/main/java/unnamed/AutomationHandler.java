package unnamed;

import android.content.Context;
import android.content.Intent;

import java.util.function.BiFunction;

/**
 * Makes the action object of one AutomationAction2 entry: kind 0 starts monitoring, 1 snoozes,
 * 2 resumes, 3 stops, 4 exposes the monitoring state.
 */
public final class AutomationHandler implements BiFunction<Context, Intent, AutomationAction> {
    public final byte kind;

    public AutomationHandler(byte kind) {
        this.kind = kind;
    }

    @Override
    public final AutomationAction apply(Context context, Intent intent) {
        switch (kind) {
            case 0:
                return new MonitoringStartMission(context, intent);
            case 1:
                return new MonitorToggleAction(AutomationAction2.MONITORING_SNOOZE, context, intent, (byte) 1);
            case 2:
                return new MonitorToggleAction(AutomationAction2.MONITORING_RESUME, context, intent, (byte) 0);
            case 3:
                return new MonitorToggleAction(AutomationAction2.MONITORING_STOP, context, intent, (byte) 2);
            default:
                return new ExposeStateAction(context, intent);
        }
    }

    /**
     * Answers with the current monitoring state.
     */
    public static final class ExposeStateAction extends AutomationAction {
        public ExposeStateAction(Context context, Intent intent) {
            super(AutomationAction2.EXPOSE_STATE, context, intent);
        }

        @Override
        public final Descriptor execute() {
            return success(MonitorState.fromSession(com.dortavan.dormi.BmApp.app.activeSession).value);
        }
    }
}
