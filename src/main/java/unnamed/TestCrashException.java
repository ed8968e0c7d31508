package unnamed;

/**
 * Thrown on purpose to test crash reporting.
 */
public final class TestCrashException extends RuntimeException {
    public TestCrashException(final String message) {
        super(message);
    }
}
