/*
 * A Callback that can also be switched on or off through setEnabled.
 */
package unnamed;

public interface Toggleable2 extends Callback {
    void setEnabled(boolean enabled);
}
