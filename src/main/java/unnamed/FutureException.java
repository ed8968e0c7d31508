package unnamed;

/**
 * The cause stored when finishing a future fails. It carries no stack trace, so one shared
 * instance can be used.
 */
public final class FutureException extends Throwable {

    public FutureException(final String message) {
        super(message);
    }

    @Override
    public synchronized Throwable fillInStackTrace() {
        return this;
    }
}
