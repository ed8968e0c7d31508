/*
 * Holds a Throwable cause; the static block builds one instance around a CancelSignal and then
 * discards it.
 */
package unnamed;

public final class FailedFutureHolder {
    public final Throwable cause;

    static {
        new FailedFutureHolder(new CancelSignal("Failure occurred while trying to finish a future.", (byte)0));
    }

    public FailedFutureHolder(Throwable cause) {
        this.cause = cause;
    }
}
