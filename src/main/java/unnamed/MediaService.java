package unnamed;

/**
 * Told when the pending media tasks of a session (recordings, uploads) were dropped because the
 * session ended.
 */
public interface MediaService extends Callback {
    void onTasksReset();
}
