package unnamed;

/**
 * Receives the parsed result registered for one key of a ResultRegistry (activity result
 * callback).
 */
public interface Connection4 {
    void onResult(Object result);
}
