package unnamed;

/**
 * Told when a named value shown on the settings screen changes.
 */
public interface EventListenerE extends Callback {
    void onStringEvent(String value);
}
