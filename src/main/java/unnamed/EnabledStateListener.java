package unnamed;

public interface EnabledStateListener extends BaseListener {
    void setEnabled(boolean enabled);
}
