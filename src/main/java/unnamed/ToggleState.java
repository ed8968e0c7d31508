/*
 * Two-valued switch state; declaration order gives ON ordinal 0.
 */
package unnamed;

public enum ToggleState {
    ON,
    OFF
}
