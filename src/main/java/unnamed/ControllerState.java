package unnamed;

/**
 * Why a role controller stops being active: it is only paused, or it is replaced by the
 * controller of the other role.
 */
public enum ControllerState {
    INACTIVE,
    REPLACED
}
