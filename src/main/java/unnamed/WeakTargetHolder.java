package unnamed;

import com.dortavan.common.Validate;

import java.lang.ref.WeakReference;

/**
 * Holds a Callback either strongly or through a WeakReference, with exactly one of the two
 * non-null, plus the target's hash and an exception that records where the holder was created.
 */
public final class WeakTargetHolder {
    public final int targetHash;

    public final WeakReference weakRef;
    public final Callback strongRef;

    // records where the holder was created
    public final Exception creationTrace;

    public WeakTargetHolder(final Callback target) {
        Validate.notNull(target);
        this.strongRef = target;
        this.weakRef = null;
        this.creationTrace = new Exception(target.getClass().toString());
        this.targetHash = target.hashCode();
    }

    public WeakTargetHolder(final WeakReference target) {
        Validate.notNull(target);
        this.weakRef = target;
        this.strongRef = null;
        this.creationTrace = new Exception(target.getClass().toString());
        // The referent must still be reachable at this point; a cleared reference makes get()
        // return null, and hashCode then throws.
        this.targetHash = ((Callback) target.get()).hashCode();
    }

    public Callback getTarget() {
        // With a weak reference this returns null once the target is collected, and refersTo(null)
        // then returns true.
        return weakRef != null ? (Callback) weakRef.get() : strongRef;
    }

    public boolean refersTo(final Callback t) {
        return (weakRef != null) ? weakRef.get() == t : strongRef == t;
    }
}
