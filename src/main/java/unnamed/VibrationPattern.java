/*
 * Each constant prebuilds two VibrationEffects from the same timings, one played once and one
 * looping from index 0, and keeps a repeat flag. Per the platform waveform rules, the first timing
 * is an initial off delay, followed by alternating on and off durations.
 */
package unnamed;

import android.os.VibrationEffect;

public enum VibrationPattern {
    VIBRATE_BABY_CRYING_PATTERN(true, 0, 50, 100, 50),
    VIBRATE_CHILD_STOPPED_THE_SESSION(false, 0, 50, 100, 50, 100, 50),
    VIBRATE_FEEDBACK_ERROR_PATTERN(false, 0, 50, 100, 50, 100, 50),
    PARENT_PHONE_DURING_CALL(true, 0, 400, 600);

    public final VibrationEffect waveform;
    /** The same timings played over and over, until cancelled. */
    public final VibrationEffect repeating;
    public final boolean repeat;

    VibrationPattern(boolean repeat, long... timings) {
        this.waveform = VibrationEffect.createWaveform(timings, -1);
        this.repeating = VibrationEffect.createWaveform(timings, 0);
        this.repeat = repeat;
    }
}
