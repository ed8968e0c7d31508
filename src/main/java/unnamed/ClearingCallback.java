/*
 * Forwards a result to the wrapped callback only while the slot at index still holds the expected
 * value, and clears that slot in the same step. The check and the clear happen under a lock on
 * slots, and the callback runs after the lock is released. A stale or repeated result finds the
 * slot changed or null and is dropped.
 */
package unnamed;

public final class ClearingCallback implements ValueCallback {

    public final ContentInfoWrapper slots;
    public final int index;
    public final long expected;
    public final ValueCallback callback;

    public ClearingCallback(final ContentInfoWrapper slots, final int index, final long expected,
                     final ValueCallback callback) {
        this.slots = slots;
        this.index = index;
        this.expected = expected;
        this.callback = callback;
    }

    @Override public final void accept(final Object result) {
        final ApiResult value = (ApiResult) result;
        boolean clear = false;
        synchronized (slots) {
            final Long current =
                ((Long[]) slots.target)[index];
            if (current != null && current == expected) {
                clear = true;
                ((Long[]) slots.target)[index] = null;
            }
        }
        if (clear) {
            callback.accept(value);
        }
    }
}
