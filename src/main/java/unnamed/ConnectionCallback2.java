package unnamed;

/**
 * Marks a worker that runs a connection on its own thread (ConnectionWorker).
 */
public interface ConnectionCallback2 {
}
