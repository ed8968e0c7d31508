package unnamed;

/**
 * What a worker thread does with an error it cannot go on after: it is logged and reported, and
 * the thread ends.
 */
public final class FatalErrors {
    public static final Logger2 log = new Logger2(FatalErrors.class);

    private FatalErrors() {
    }

    public static void handle(Throwable error) {
        log.error("fatal error in " + Thread.currentThread().getName(), error);
        ErrorReporter.report(error, null);
    }
}
