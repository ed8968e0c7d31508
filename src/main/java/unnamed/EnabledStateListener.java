/*
 * Callback that receives an enabled or disabled state as a boolean.
 */
package unnamed;

public interface EnabledStateListener extends Callback {
    void setEnabled(boolean enabled);
}
