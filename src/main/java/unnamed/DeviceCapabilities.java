package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

import com.dortavan.dormi.BmApp;

/**
 * The device's vibrator: short patterns for events, and a repeating vibration while an alarm
 * sounds or while the parent phone is in a call. Patterns that repeat (alarms, crying) use the
 * alarm usage, so they also vibrate in Do Not Disturb.
 */
public abstract class DeviceCapabilities {
    public static final Logger2 log = new Logger2(DeviceCapabilities.class);

    /** Looked up once, by ensure(). */
    public static Vibrator vibrator;

    /** Whether a repeating vibration runs now. */
    public static boolean vibrating;

    public static Vibrator ensure() {
        if (vibrator == null) {
            vibrator = (Vibrator) BmApp.app.getSystemService(Context.VIBRATOR_SERVICE);
        }
        return vibrator;
    }

    /** Whether the device can vibrate at all; the vibration settings are shown only then. */
    public static boolean isSupported() {
        final Vibrator v = ensure();
        return v != null && v.hasVibrator();
    }

    /** Plays the pattern once. */
    public static void vibrate(VibrationPattern pattern) {
        play(pattern.waveform, pattern.repeat);
    }

    /** Plays the pattern over and over until stopVibration(). */
    public static void startVibration(VibrationPattern pattern) {
        vibrating = true;
        play(pattern.repeating, true);
    }

    public static void stopVibration() {
        if (vibrating) {
            vibrating = false;
            if (isSupported()) {
                vibrator.cancel();
            }
        }
    }

    /** An alarm vibrates with the crying pattern until it stops, if the user wants vibration. */
    public static void onAlarmRaised(AlarmReason reason) {
        log.debug("alarm raised: " + reason);
        if (BmApp.settings.vibrateOnCryingEnabled) {
            startVibration(VibrationPattern.VIBRATE_BABY_CRYING_PATTERN);
        }
    }

    public static void onAlarmStopped() {
        stopVibration();
    }

    public static void play(VibrationEffect effect, boolean alarm) {
        if (!isSupported()) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 33) {
            // The attribute presets need API 33 to load.
            vibrator.vibrate(effect, alarm ? VibrationPresets.alarmAttributes : VibrationPresets.secondaryAttributes);
        } else {
            vibrator.vibrate(effect);
        }
    }
}
