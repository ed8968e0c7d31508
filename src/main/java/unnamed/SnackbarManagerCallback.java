package unnamed;

/**
 * What the snackbar manager (MenuItemListener) asks of a snackbar: to show itself, or to dismiss
 * itself with an event code (1 action, 2 timeout, 3 manual, 4 replaced by the next one).
 */
public interface SnackbarManagerCallback {
    void show();

    void dismiss(int event);
}
