/*
 * Base for automation commands that arrive as intents. Subclasses implement execute, call validate
 * first to check settings and the shared secret, and build results with success or failure, which
 * also log them. showStatus gives feedback through a toast and records an entry in the app's state
 * cache. The tag extra labels the log lines and messages.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.dortavan.dormi.BmApp;
import com.dortavan.dormi.automation.Control;

public abstract class AutomationAction {
    public final Logger2 log = Control.logger;
    public final AutomationAction2 action;
    public final Context context;
    public final Intent intent;
    public final String tag;

    public AutomationAction(AutomationAction2 action, Context context, Intent intent) {
        this.action = action;
        this.context = context;
        this.intent = intent;
        // Falls back to "no tag", so log and status lines still carry a label when the intent has
        // no tag extra.
        this.tag = intent.hasExtra("tag") ? intent.getStringExtra("tag") : "no tag";
    }

    /**
     * Logs at debug level with the action's fully qualified name, the tag and the quoted reason,
     * then returns the reason in a new Descriptor.
     */
    public final Descriptor failure(String reason) {
        String logLine = "failure { act=" + "com.dortavan.dormi.automation.action.".concat(this.action.actionName) + " tag=" + this.tag + " error=\"" + reason + "\" }";
        this.log.debug(logLine);
        return new Descriptor(0, 2, reason);
    }

    public abstract Descriptor execute();

    public final void showStatus(int severity, String detail) {
        String statusEmojiCode;
        String actionName = this.action.actionName;
        String tagValue = this.tag;
        String msg = "Automation " + actionName + "\n" + tagValue + " -> " + detail;
        // Replace any toast that is still showing.
        Toast current = CollectionUtils.currentToast;
        if (current != null) {
            current.cancel();
            CollectionUtils.currentToast = null;
        }
        (CollectionUtils.currentToast = Toast.makeText(this.context, msg, 1)).show();
        // Severities 1, 2 and 3 select the check, cross and ellipsis marks. Any other value throws
        // NullPointerException after the toast has already been shown, and no log entry is
        // recorded.
        switch (severity) {
            case 1:
                statusEmojiCode = "(\u2713)";
                break;
            case 2:
                statusEmojiCode = "(\u2717)";
                break;
            case 3:
                statusEmojiCode = "(\u2026)";
                break;
            default:
                throw new NullPointerException();
        }
        LogEntry entry = new LogEntry(ConnectionEventType.AUTOMATION_ACTION);
        entry.extra = new StringBuilder(statusEmojiCode).append(" ").append(actionName).append("(").append(tagValue).append(") -> ").append(detail).toString();
        // The entry repeats the mark, action name, tag and detail, so the recorded event matches
        // what the toast showed.
        BmApp.app.getStateCache().setListener(entry);
    }

    public final Descriptor success(String reason) {
        String logLine = "success { act=" + "com.dortavan.dormi.automation.action.".concat(this.action.actionName) + " tag=" + this.tag + " result=\"" + reason + "\" }";
        this.log.info(logLine);
        return new Descriptor(-1, 1, reason);
    }

    /**
     * Returns null when the command may run. Otherwise it returns the failure for the first check
     * that fails, in this order: automation enabled with a non-empty secret, secret extra present,
     * secret equal to the stored one, device paired.
     */
    public Descriptor validate() {
        if (!BmApp.secretsPrefs.automationControlEnabled || BmApp.secretsPrefs.automationSecret == null || BmApp.secretsPrefs.automationSecret.isEmpty()) {
            return failure("automation not enabled");
        }
        String secret = this.intent.getStringExtra("secret");
        if (secret == null) {
            return failure("extra key 'secret' missing");
        }
        if (!secret.equals(BmApp.secretsPrefs.automationSecret)) {
            return failure("secret mismatch");
        }
        if (!BmApp.secretsPrefs.devicePaired) {
            return failure("device not paired");
        }
        return null;
    }
}
