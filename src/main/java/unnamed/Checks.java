package unnamed;

/**
 * Precondition checks that throw when a check fails.
 */
public final class Checks {
    private Checks() {
    }

    public static void fail(final String msg) {
        throw new IllegalStateException(msg);
    }

    /** Message is the prefix followed by the value, e.g. "FixMe! fragType=" + type. */
    public static void failWith(final Object value, final String prefix) {
        throw new IllegalStateException(prefix + value);
    }

    public static void throwIllegalState(final String msg) {
        throw new IllegalStateException(msg);
    }

    /** Reached a branch that cannot be reached. */
    public static void unexpected() {
        throw new IllegalStateException("unexpected state");
    }

    /** Fails with NullPointerException(msg) when the value is null. */
    public static void notNull(final Object value, final String msg) {
        if (value == null) {
            throw new NullPointerException(msg);
        }
    }

    /** Index of an element: must be in 0..size-1. */
    public static int checkIndex(final int index, final int size) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + size);
        }
        return index;
    }

    /** Position between elements: must be in 0..size. */
    public static int checkPositionIndex(final int index, final int size) {
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + size);
        }
        return index;
    }
}
