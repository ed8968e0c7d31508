package unnamed;

/**
 * Shows and clears the error messages of a monitor screen: the error and warning snackbars, and
 * the dialog about another device already in the child role.
 */
public interface DialogErrorHandler extends Callback {
    void hideErrorSnackbar();

    void hideWarningSnackbar();

    void showRoleDialog(boolean isAvailable, boolean isActive);
}
