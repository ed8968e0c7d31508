package unnamed;

/**
 * A view that shows the microphone state: the monitor's error and reset reach it as onMicError and
 * onMicRecovered.
 */
public interface AudioListener extends AudioRecordingListener {

    void onMicError(MicStatus status);

    void onMicRecovered();

    @Override
    default void onError(MicStatus status) {
        onMicError(status);
    }

    @Override
    default void onReset() {
        onMicRecovered();
    }
}
