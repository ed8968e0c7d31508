package unnamed;

/**
 * Receives the back presses of the activity it is attached to.
 */
public interface BackPressListener {
    void onBackPressed();
}
