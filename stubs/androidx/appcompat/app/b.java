package androidx.appcompat.app;

import android.util.ArraySet;

import java.lang.ref.WeakReference;

import unnamed.LocaleSet;

/**
 * Shrunk AppCompatDelegate: the per-activity helper of an AppCompat activity. The statics are
 * shared by all delegates of the process.
 */
public abstract class b {
    /** Weak references to the delegates of the live activities. */
    public static final ArraySet<WeakReference<b>> q = new ArraySet<>();
    /** The application locales requested before API 33, or null when none were requested. */
    public static LocaleSet m;
    /** Set once the stored application locales have been synced with the system. */
    public static boolean p;

    /** installViewFactory: prepares the delegate before the activity inflates any view. */
    public abstract void c();

    /** onCreate: the activity is being created. */
    public abstract void f();

    /** Adds a delegate to q, first dropping references whose delegate is gone or is this one. */
    public static void addActiveDelegate(b delegate) {
        synchronized (q) {
            removeDelegate(delegate);
            q.add(new WeakReference<>(delegate));
        }
    }

    /** Drops the delegate, and any cleared reference, from q. */
    public static void removeDelegate(b delegate) {
        synchronized (q) {
            q.removeIf(ref -> {
                b other = ref.get();
                return other == null || other == delegate;
            });
        }
    }
}
