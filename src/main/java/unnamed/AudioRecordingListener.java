package unnamed;

/**
 * Told by AudioRecordingMonitor, on the main thread, when a microphone problem is reported and when
 * it has cleared.
 */
public interface AudioRecordingListener {

    void onError(MicStatus status);

    /** The reported problem is gone. */
    void onReset();
}
