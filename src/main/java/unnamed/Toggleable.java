/*
 * A callback that is switched on or off through setActive.
 */
package unnamed;

public interface Toggleable extends Callback {
    void setActive(boolean active);
}
