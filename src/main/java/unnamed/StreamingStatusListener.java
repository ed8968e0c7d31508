package unnamed;

/**
 * Told when the child's streaming status changes. Dispatched through ServiceLocator.
 */
public interface StreamingStatusListener {
    void onProgress(int status);
}
