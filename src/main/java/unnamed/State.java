package unnamed;

/**
 * Callbacks of a group-id publisher or consumer in its current state; the state is told when the
 * session fails.
 */
public interface State {
    void onError(ConnectionError error);
}
