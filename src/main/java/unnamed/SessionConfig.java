package unnamed;

/**
 * Session settings of the UI (BmApp.sessionConfig: whether sessions are enabled, whether the
 * activity log is shown expanded), or, when made by the status helpers, a prepared device
 * status message whose build() gives the message.
 */
public final class SessionConfig {
    public boolean enabled;
    /** Whether the activity log list is expanded; toggled by its menu. */
    public boolean activityLogExpanded;
    /** Builder of the prepared status message; null for the UI settings. */
    public GeneratedMessageBuilder2 builder;

    public SessionConfig() {
    }

    public SessionConfig(final GeneratedMessageBuilder2 builder) {
        this.builder = builder;
    }

    /** The prepared message. */
    public Object build() {
        return builder.build();
    }
}
