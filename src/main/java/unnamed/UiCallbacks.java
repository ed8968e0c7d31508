package unnamed;

/**
 * Told (through ServiceLocator) about changes of the parents' combined state that the child's UI
 * shows.
 */
public interface UiCallbacks {
    void onAnyStreamActiveChanged(boolean active);

    void onConnectedChanged(boolean connected);

    void onMainUiActiveChanged(boolean active);

    void onMutedChanged(boolean muted);

    void onStreamQualityChanged(PriorityLevel quality);
}
