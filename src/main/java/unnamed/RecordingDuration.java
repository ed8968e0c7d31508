/*
 * Recording lengths from 15 s to 5 min. Each pairs a label string resource with its length in
 * seconds, and one minute is the default.
 */
package unnamed;

public enum RecordingDuration {
    AT_15_SEC(StringResourceIds.pref_duration_15sec, 15),
    AT_30_SEC(StringResourceIds.pref_duration_30sec, 30),
    AT_1_MIN(StringResourceIds.pref_duration_1min, 60),
    AT_2_MIN(StringResourceIds.pref_duration_2min, 120),
    AT_5_MIN(StringResourceIds.pref_duration_5min, 300);

    public static final RecordingDuration DEFAULT = RecordingDuration.AT_1_MIN;
    public final int labelRes;
    public final short seconds;
    /**
     * Seconds are narrowed to short. The largest value, 300, fits well within range.
     */
    RecordingDuration(int labelRes, int sec) { this.labelRes = labelRes; seconds = (short) sec;  }

}
