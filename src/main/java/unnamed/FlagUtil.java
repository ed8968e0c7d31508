package unnamed;

/**
 * Bit flag checks.
 */
public final class FlagUtil {

    /** Whether every bit of flag is set in flags. */
    public static boolean hasFlag(int flags, int flag) {
        return (flags & flag) == flag;
    }
}
