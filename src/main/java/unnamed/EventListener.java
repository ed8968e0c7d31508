package unnamed;

/**
 * Handler of a state-machine transition: called with the step that was entered.
 */
public interface EventListener {
    void onEvent(Enum step);
}
