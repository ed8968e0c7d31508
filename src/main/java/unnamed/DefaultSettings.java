/*
 * Holds one shared AudioRecordingMonitor, created once at class load, as DEFAULT.
 */
package unnamed;

public abstract class DefaultSettings {
    public static final AudioRecordingMonitor DEFAULT = new AudioRecordingMonitor();
}
