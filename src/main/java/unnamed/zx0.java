package unnamed;

/**
 * Trace settings of the app's own trace sections.
 */
public final class zx0 {
    /** Trace tag of app sections (android.os.Trace.TRACE_TAG_APP). */
    public static final int a = 1 << 12;

    private zx0() {
    }
}
