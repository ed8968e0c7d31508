package unnamed;

/**
 * Registered in ServiceLocator for the lifetime of a controller: activity and call-state changes
 * dispatched to ActivityView refresh the target's state. kind 3 targets a
 * StreamingPlaybackController.
 */
public final class LocatorCallback implements ActivityView {
    public final Object target;
    public final byte kind;

    public LocatorCallback(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    private void update(String reason) {
        ((StreamingPlaybackController) target).updateState(reason);
    }

    @Override
    public final void refresh() {
        update("refresh");
    }

    @Override
    public final void reset2() {
        update("reset");
    }

    @Override
    public final void showMessage(String str) {
        update("showMessage");
    }
}
