package unnamed;

import android.content.Context;
import android.content.Intent;

/**
 * An automation action that runs on after the broadcast was answered: start answers at once
 * (accepted, in progress, or rejected), and finish later shows the final outcome.
 */
public abstract class AutomationMission extends AutomationAction {
    public final String actionName;

    public AutomationMission(AutomationAction2 action, Context context, Intent intent) {
        super(action, context, intent);
        this.actionName = action.actionName;
    }

    /** Starts the mission and answers the broadcast. */
    public abstract Descriptor start();

    @Override
    public final Descriptor execute() {
        return start();
    }

    /** The mission goes on; its end is reported through finish. */
    public final Descriptor accept(String reason) {
        log.info("accepted { act=" + actionName + " tag=" + tag + " reason=\"" + reason + "\" }");
        return new Descriptor(-1, 3, reason);
    }

    public final Descriptor reject(String reason) {
        return failure(reason);
    }

    /** Shows the outcome: severity 1 success, 2 failure. */
    public final void finish(int severity, String detail) {
        showStatus(severity, detail);
    }
}
