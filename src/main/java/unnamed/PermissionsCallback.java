package unnamed;

/**
 * Receives the result of a permission request launched through a fragment's ResultRegistry: a
 * map of each permission to whether it was granted.
 */
public interface PermissionsCallback extends Connection4 {
    void onPermissionsChecked(Object result);

    /** The registry hands results over as onResult. */
    @Override
    default void onResult(Object result) {
        onPermissionsChecked(result);
    }
}
