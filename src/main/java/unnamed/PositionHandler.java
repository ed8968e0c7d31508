package unnamed;

/**
 * Takes a position handed on later by a DeferredTask.
 */
public interface PositionHandler {
    void handlePosition(int position);
}
