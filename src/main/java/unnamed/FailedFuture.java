package unnamed;

/**
 * A future that can hand out its failure without throwing.
 */
public interface FailedFuture {

    /** The cause the future failed with, or null when it did not fail (or is not done). */
    Throwable getFailure();
}
