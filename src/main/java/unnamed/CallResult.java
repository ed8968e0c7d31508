package unnamed;

/**
 * Outcome of a call, handed to {@link ResultCallback#onResult(CallResult)}.
 */
public interface CallResult {
}
