/*
 * Computes a value on first get using double-checked locking and caches it afterwards.
 * SignatureVerifierUtil.googleVerifier serves as the "not yet computed" sentinel in value, and the
 * initializer is dropped after its one run.
 */
package unnamed;

import java.io.Serializable;

/** Used to initialize objects lazily. */
public final class SafeLazy implements Serializable {
    public BackAction initializer;
    public volatile Object value;
    public final Object lock;

    public SafeLazy(final BackAction initializer) {
        this.initializer = initializer;
        this.value = SignatureVerifierUtil.googleVerifier;
        // The object locks on itself.
        this.lock = this;
    }

    public final Object get() {
        final Object _v1 = this.value;

        // Fast path: a value that differs from the sentinel was already published through the
        // volatile field.
        if (_v1 != SignatureVerifierUtil.googleVerifier) {
            return _v1;
        }

        synchronized (this.lock) {
            final Object _v2 = this.value;

            // Rechecked under the lock so only one thread runs the initializer.
            if (_v2 == SignatureVerifierUtil.googleVerifier) {
                this.value = this.initializer.invoke();
                this.initializer = null;
                return this.value;
            }
            return _v2;
        }
    }

    @Override
    public final String toString() {
        // toString never starts initialization; it reports the value only once computed.
        return this.value != SignatureVerifierUtil.googleVerifier
                ? String.valueOf(this.get())
                : "Lazy value not initialized yet.";
    }
}
