/*
 * Three states of a switch, one meaning it is not supported.
 */
package unnamed;

public enum SwitchState {
    NOT_SUPPORTED,
    OFF,
    ON;
}
