/*
 * Lists four recording failure kinds as enum constants.
 */
package unnamed;

public enum RecordingError {
    ACQUIRE_FAILED, NO_BUFFER_AVAILABLE, START_RECORDING_FAILED, READING_FAILED;
}
