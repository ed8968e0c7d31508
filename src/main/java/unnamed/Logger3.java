package unnamed;

import android.util.Log;

/**
 * Shared check-and-report helpers. The fail, reject, reportNull, reportIllegalArgument,
 * assertionFailed and rethrow methods stop the caller by throwing the exception that matches the
 * failed check; all the other methods (error, warn, fatal, report, log, ...) write the problem to
 * the log under the app tag and return, and the caller goes on with its fallback. An instance is
 * a kind tag ({@link #mode}) that tells a discoverer or channel which kind of peer message it
 * handles.
 */
public final class Logger3 {
    /** Kind tag given at construction. */
    public final byte mode;

    public Logger3(final byte mode) {
        this.mode = mode;
    }

    /** Joins the parts into one message; null parts are written as "null". */
    private static String join(final Object... parts) {
        final StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            sb.append(part);
        }
        return sb.toString();
    }

    /** Throws the given exception unchanged when unchecked, else wrapped. */
    private static RuntimeException unchecked(final Throwable t) {
        if (t instanceof RuntimeException) {
            throw (RuntimeException) t;
        }
        if (t instanceof Error) {
            throw (Error) t;
        }
        throw new RuntimeException(t);
    }

    // ---- failed checks (fail, reject, ... throw; the others log) ----

    public static void fail() {
        throw new IllegalStateException();
    }

    public static void fail(final String msg) {
        throw new IllegalArgumentException(msg);
    }

    /** The message is a format string, e.g. "%1$s requires %2$s", filled with the arguments. */
    public static void fail(final String format, final Object[] args) {
        throw new IllegalArgumentException(String.format(format, args));
    }

    /** Message built from the three parts, e.g. "Fragment " + fragment + " has no arguments". */
    public static void fail(final String prefix, final Object value, final String suffix) {
        throw new IllegalStateException(prefix + value + suffix);
    }

    public static void failWith(final String prefix, final Object value, final String suffix) {
        throw new IllegalStateException(prefix + value + suffix);
    }

    public static void t(final String msg) {
        throw new IllegalArgumentException(msg);
    }

    public static void failWithCause(final String msg, final Throwable cause) {
        throw new RuntimeException(msg, cause);
    }

    public static void throwOutOfBounds(final String msg) {
        throw new IndexOutOfBoundsException(msg);
    }

    public static void reject(final String msg) {
        throw new IllegalArgumentException(msg);
    }

    public static void failIllegalArgument(final String msg) {
        throw new IllegalArgumentException(msg);
    }

    public static void reportIllegalArgument(final String msg) {
        throw new IllegalArgumentException(msg);
    }

    public static void reportNull(final String msg) {
        throw new NullPointerException(msg);
    }

    public static void assertionFailed() {
        throw new AssertionError();
    }

    public static void fatal(final String msg) {
        Log.e(Logger2.appTag, msg);
    }

    public static void warn(final String msg) {
        Log.w(Logger2.appTag, msg);
    }

    public static void error(final String msg) {
        Log.e(Logger2.appTag, msg);
    }

    public static void error(final String msg, final Throwable cause) {
        Log.e(Logger2.appTag, msg, cause);
    }

    public static void error(final Throwable cause) {
        Log.e(Logger2.appTag, String.valueOf(cause.getMessage()), cause);
    }

    public static void errorWithCause(final String msg, final Throwable cause) {
        Log.e(Logger2.appTag, msg, cause);
    }

    /** Message is the prefix followed by the name, e.g. "Init already called for " + class. */
    public static void errorWithName(final String name, final String prefix) {
        Log.e(Logger2.appTag, prefix + name);
    }

    public static void errorWithValue(final String value, final String prefix) {
        Log.e(Logger2.appTag, prefix + value);
    }

    public static void reportError(final String msg) {
        Log.e(Logger2.appTag, msg);
    }

    public static void reportBug(final String msg) {
        Log.e(Logger2.appTag, msg);
    }

    public static void reportFixMe(final String msg) {
        Log.e(Logger2.appTag, msg);
    }

    public static void reportFixMeValue(final Object value, final String prefix) {
        Log.e(Logger2.appTag, prefix + value);
    }

    public static void reportUnexpected(final Object value, final String prefix) {
        Log.e(Logger2.appTag, prefix + value);
    }

    public static void reportInvalidValue(final Object value, final String prefix) {
        Log.e(Logger2.appTag, prefix + value);
    }

    public static void report(final Throwable t) {
        Log.e(Logger2.appTag, String.valueOf(t.getMessage()), t);
    }

    public static void reportException(final Throwable t) {
        Log.e(Logger2.appTag, String.valueOf(t.getMessage()), t);
    }

    public static void rethrow(final Throwable t) {
        throw unchecked(t);
    }

    // ---- log only ----

    public static void log() {
        Log.e(Logger2.appTag, "unexpected call");
    }

    public static void log(final String msg, final Throwable tr) {
        Log.e(Logger2.appTag, msg, tr);
    }

    public static void log(final Object... parts) {
        Log.e(Logger2.appTag, join(parts));
    }

    public static void debug(final String msg) {
        Log.d(Logger2.appTag, msg);
    }

    public static void logWarning(final String msg) {
        Log.w(Logger2.appTag, msg);
    }

    public static void logError(final String msg) {
        Log.e(Logger2.appTag, msg);
    }

    public static void logError(final Throwable tr) {
        Log.e(Logger2.appTag, String.valueOf(tr.getMessage()), tr);
    }

    public static void logError(final Object... parts) {
        Log.e(Logger2.appTag, join(parts));
    }

    public static void logException(final Throwable tr) {
        Log.e(Logger2.appTag, String.valueOf(tr.getMessage()), tr);
    }

    public static void logValue(final Object value, final String prefix) {
        Log.e(Logger2.appTag, prefix + value);
    }

    /** Logs prefix1 + value1 + prefix2 + value2 as a warning. */
    public static void warnFormat(final String prefix1, final Object value1, final String prefix2,
            final Object value2) {
        Log.w(Logger2.appTag, prefix1 + value1 + prefix2 + value2);
    }

    public static void warnValue(final Object value, final String prefix) {
        Log.w(Logger2.appTag, prefix + value);
    }
}
