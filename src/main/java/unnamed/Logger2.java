package unnamed;

import android.util.Log;

/**
 * Named logger of the app. Every line goes to android.util.Log under the app tag that BmApp sets
 * ({@link #appTag}), prefixed with this logger's own tag, e.g. "[BmApp] started".
 */
public final class Logger2 {
    /** Package of the app, set by BmApp; class names inside it are logged without it. */
    public static String packageName;

    /** Tag under which all lines are written, set by BmApp ("DORMI"). */
    public static String appTag = "DORMI";

    /** Guards the building and writing of log lines, so lines of several threads do not mix. */
    public static final Object lock = new Object();

    /** Tag of this logger: the simple class name, or the name given, with an optional suffix. */
    public final String tag;

    /** A disabled logger writes nothing, unless {@link #alwaysLog} is set. */
    public boolean enabled = true;

    /** Set on loggers whose lines must be written even when the logger is disabled. */
    public boolean alwaysLog;

    public Logger2(final Class<?> cls) {
        this(cls, null);
    }

    /** The tag is the class name without the app's package, then "." and the sub-name if any. */
    public Logger2(final Class<?> cls, final String subName) {
        String name = cls.getName();
        final String pkg = packageName;
        if (pkg != null && name.startsWith(pkg + ".")) {
            name = name.substring(pkg.length() + 1);
        } else {
            name = cls.getSimpleName();
        }
        this.tag = subName == null ? name : name + "." + subName;
    }

    public Logger2(final String tag) {
        this.tag = tag;
    }

    /** Writes one line at the given android.util.Log priority. */
    private void write(final int priority, final String msg, final Throwable tr) {
        if (!enabled && !alwaysLog) {
            return;
        }
        synchronized (lock) {
            final String line = "[" + tag + "] " + msg;
            if (tr != null) {
                Log.println(priority, appTag, line + '\n' + Log.getStackTraceString(tr));
            } else {
                Log.println(priority, appTag, line);
            }
        }
    }

    public void d(final String msg) {
        write(Log.DEBUG, msg, null);
    }

    public void debug(final String msg) {
        write(Log.DEBUG, msg, null);
    }

    public void log(final String msg) {
        write(Log.DEBUG, msg, null);
    }

    public void info(final String msg) {
        write(Log.INFO, msg, null);
    }

    public void warn(final String msg) {
        write(Log.WARN, msg, null);
    }

    public void warning(final String msg) {
        write(Log.WARN, msg, null);
    }

    public void warn(final String msg, final Throwable tr) {
        write(Log.WARN, msg, tr);
    }

    public void warnException(final String msg, final Throwable tr) {
        write(Log.WARN, msg, tr);
    }

    public void error(final String msg) {
        write(Log.ERROR, msg, null);
    }

    public void error(final String msg, final Throwable tr) {
        write(Log.ERROR, msg, tr);
    }

    public void e(final String msg) {
        write(Log.ERROR, msg, null);
    }

    public void e(final String msg, final Throwable tr) {
        write(Log.ERROR, msg, tr);
    }

    /** Fatal condition: written at ASSERT priority. */
    public void f(final String msg) {
        write(Log.ASSERT, msg, null);
    }
}
