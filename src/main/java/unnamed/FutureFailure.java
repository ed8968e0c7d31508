/*
 * Holds a failure cause, with FAILURE as one shared instance; the constructor rejects a null cause
 * because calling getClass on it throws.
 */
package unnamed;

public final class FutureFailure {
    public static final FutureFailure FAILURE = new FutureFailure(new FutureException("Failure occurred while trying to finish a future."));

    public final Throwable cause;

    public FutureFailure(Throwable cause) {
        cause.getClass();

        this.cause = cause;
    }
}
