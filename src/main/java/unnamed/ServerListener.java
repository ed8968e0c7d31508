package unnamed;

/**
 * Listener of a ServerLink discovery: onSuccess once listening started, onAddress for each peer
 * found, onFailure when it could not start and onResult(unexpected, error) when it stopped.
 */
public interface ServerListener extends CompletionCallback, AddressListener {
}
