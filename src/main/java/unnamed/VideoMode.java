package unnamed;

/**
 * How the parent shows the child's video: not at all, in the small peephole view, or full
 * screen.
 */
public enum VideoMode {
    OFF,
    PEEPHOLE,
    FULLSCREEN
}
