package unnamed;

/**
 * Told the result code of a finished request or step.
 */
public interface ResultListener {
    void onResult(int resultCode);
}
