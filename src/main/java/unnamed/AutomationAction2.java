/*
 * Maps intent actions to handler factories. Each constant pairs an action suffix with a
 * BiFunction, and dispatch rebuilds the full action from the shared prefix and runs the first
 * matching handler with the context and intent.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import java.util.function.BiFunction;

public enum AutomationAction2 {
    MONITORING_START("MONITORING_START", new AutomationHandler((byte) 0)),
    MONITORING_SNOOZE("MONITORING_SNOOZE", new AutomationHandler((byte) 1)),
    MONITORING_RESUME("MONITORING_RESUME", new AutomationHandler((byte) 2)),
    MONITORING_STOP("MONITORING_STOP", new AutomationHandler((byte) 3)),
    EXPOSE_STATE("EXPOSE_STATE", new AutomationHandler((byte) 4));
    public final String actionName;
    public final BiFunction handler;

    AutomationAction2(String action, BiFunction handler) {
        this.actionName = action;
        this.handler = handler;
    }
    /**
     * Returns null for a null intent, a null action, an action without the prefix, or one that
     * matches no constant; for example, prefix plus "MONITORING_STOP" runs the handler built with
     * byte 3.
     */
    public static AutomationAction dispatch(Context context, Intent intent) {
        String action;
        if (intent != null) {
            action = intent.getAction();
        } else {
            action = null;
        }
        if (action != null) {
            String prefix = "com.dortavan.dormi.automation.action.";
            if (action.startsWith(prefix)) {
                for (AutomationAction2 entry : values()) {
                    if ((prefix + entry.actionName).equals(action)) {
                        return (AutomationAction) entry.handler.apply(context, intent);
                    }
                }
            }
        }
        return null;
    }
}
