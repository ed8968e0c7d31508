package unnamed;

/**
 * Marks a background discovery job (ServerLink).
 */
public interface ServerJob {
}
