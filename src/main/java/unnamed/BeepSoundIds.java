/*
 * Holds four static integer identifiers, one per beep sound, assigned consecutive values in the
 * static initializer.
 */
package unnamed;

public abstract class BeepSoundIds {
    public static int beep;
    public static int beep_beep;
    public static int beep_to_high;
    public static int beep_to_low;

    static {
        beep = 2131755008;
        beep_beep = 2131755009;
        beep_to_high = 2131755010;
        beep_to_low = 2131755011;
    }
}
