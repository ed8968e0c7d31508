/*
 * One no-argument callback method, onCancel, for implementers to handle.
 */
package unnamed;

public interface CancelListener {
    void onCancel();
}
