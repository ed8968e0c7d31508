package unnamed;

/**
 * State of the server connector's data port: NONE while no data port is in use, ACTIVE while one
 * is held and has to be refreshed rather than dropped.
 */
public enum PortState {
    NONE,
    ACTIVE
}
