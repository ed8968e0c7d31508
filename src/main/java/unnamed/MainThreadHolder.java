/*
 * Provides one shared instance, built when the class is first loaded, whose executor is a newly
 * created Tracer.
 */
package unnamed;

import android.os.Looper;

public final class MainThreadHolder {
    public static final MainThreadHolder INSTANCE;
    public final Tracer executor;

    static {
        Tracer tracer = new Tracer();
        Looper mainLooper = Looper.getMainLooper();
        INSTANCE = new MainThreadHolder(tracer, mainLooper);
    }

    public MainThreadHolder(final Tracer executor, final Looper looper) {
        this.executor = executor;
    }
}
