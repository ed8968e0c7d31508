package unnamed;

/**
 * Helpers shared by the window insets implementations.
 */
public final class InsetsImpl {
    /** Status bars, navigation bars and caption bar. */
    public static final int SYSTEM_BARS = 7;

    /** Two visibility masks are the same when they agree on the system bars. */
    public static boolean sameVisibility(int a, int b) {
        return (a & SYSTEM_BARS) == (b & SYSTEM_BARS);
    }
}
