package unnamed;

/**
 * Stores a new UI state on the owner and lets it send its pending message.
 */
public final class StateListener4 implements AppStateStore {

    public final ParentSession owner;

    public StateListener4(ParentSession owner) {
        this.owner = owner;
    }

    @Override
    public final void onStateChanged(UiThread state) {
        // The state is stored first so the pending message is sent with the new settings.
        owner.uiState = state;
        owner.sendPendingMessage();
    }

}
