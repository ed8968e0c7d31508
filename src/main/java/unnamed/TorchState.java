package unnamed;

/**
 * On/off switch of a camera setting (night vision, torch). Declaration order sets the ordinals.
 */
public enum TorchState {
    ON,
    OFF
}
