package unnamed;

/**
 * Shows an error message to the user.
 */
public interface ErrorDisplay extends Callback {
    void showError(String message);
}
