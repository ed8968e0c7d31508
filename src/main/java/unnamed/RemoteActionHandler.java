package unnamed;

/**
 * Handles a control message of a type this version does not know (a peer running a newer
 * version). Dispatched through ServiceLocator.
 */
public interface RemoteActionHandler {
    void handle();
}
