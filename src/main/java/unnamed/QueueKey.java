package unnamed;

/**
 * Key of a queue of pending items.
 */
public interface QueueKey {
}
