package unnamed;

/**
 * Rank of a snackbar priority. Priorities are the 1-based constants 1, 2, 3 passed to
 * SnackbarPresenter; the rank is their 0-based order, and a higher rank wins the screen.
 */
public final class Priorities {

    private Priorities() {
    }

    /** For example priority 1 gives rank 0 and priority 3 gives rank 2. */
    public static int rank(int priority) {
        return priority - 1;
    }
}
