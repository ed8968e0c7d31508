/*
 * Completes a CrashRestoreStore with an exception at most once. The first call sets consistent and
 * stores the exception under the store's lock, then flushes the store's app callback outside the
 * lock. Later calls return early without flushing.
 */
package unnamed;

public final class ExceptionSetter {
    public final CrashRestoreStore result;

    public ExceptionSetter() {
        this.result = new CrashRestoreStore((byte) 3);
    }

    public final void setException(Exception exception) {
        CrashRestoreStore result = this.result;
        Checks.notNull(exception, "Exception must not be null");
        synchronized (result.lock) {
            if (result.consistent) {
                return;
            }
            result.consistent = true;
            result.removedEntries = exception;
        }
        ((CallbackFlag) result.app).flush(result);
    }
}
