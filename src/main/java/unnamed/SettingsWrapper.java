/*
 * Builder for ServerSettings: each setter calls ensureMutable first, then writes enabled, or level
 * through setPriority, into the wrapped instance.
 */
package unnamed;

public final class SettingsWrapper extends GeneratedMessageBuilder {
    public SettingsWrapper(ProtoMessage message) {
        super(message);
    }
    public final void setEnabled(boolean enabled) {
        ensureMutable();
        ServerSettings.setEnabled((ServerSettings) instance, enabled);
    }

    public final void setLevel(int level) {
        ensureMutable();
        ServerSettings.setPriority((ServerSettings)this.instance, level);
    }
}
