package unnamed;

/**
 * Layout of the video display: the two settled modes and the two transitions between them.
 * settledMode is the mode a transition ends in (a settled mode is its own).
 */
public enum LayoutMode {
    PEEPHOLE(null),
    FULLSCREEN(null),
    PEEPHOLE_TO_FULLSCREEN(FULLSCREEN),
    FULLSCREEN_TO_PEEPHOLE(PEEPHOLE);

    public final LayoutMode settledMode;

    LayoutMode(LayoutMode settledMode) {
        this.settledMode = settledMode == null ? this : settledMode;
    }
}
