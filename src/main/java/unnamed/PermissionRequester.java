package unnamed;

/**
 * Asks the user for runtime permissions; the foreground activity implements it, and the answer
 * comes back to its onRequestPermissionsResult under requestCode.
 */
public interface PermissionRequester extends Callback {
    void requestPermissions(String[] permissions, int requestCode);
}
