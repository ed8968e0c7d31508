package unnamed;

/**
 * Switches a control on or off from another thread (SetEnabledRunnable posts the call).
 */
public interface EnabledStateHandler extends Callback {
    void setEnabled(boolean enabled);
}
