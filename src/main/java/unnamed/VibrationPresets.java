/*
 * Two shared VibrationAttributes built once at class load through ApiCompat's builder: one with
 * alarm usage and one with the numeric usage 49 set directly.
 */
package unnamed;

import android.os.VibrationAttributes;

public abstract class VibrationPresets {

    public static final VibrationAttributes alarmAttributes =
            ApiCompat.newVibrationAttributesBuilder()
                    .setUsage(VibrationAttributes.USAGE_ALARM)
                    .build();

    public static final VibrationAttributes secondaryAttributes =
            ApiCompat.newVibrationAttributesBuilder()
                    .setUsage(49)
                    .build();
}
