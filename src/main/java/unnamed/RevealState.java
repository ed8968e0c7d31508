package unnamed;

/**
 * How far the peephole is open. overlay is the layer drawn over the video while it shows; it is
 * null only for CONCEALED, where the video is hidden.
 */
public enum RevealState {
    CONCEALED(null),
    REVEALING(DrawLayer.PEEPHOLE),
    REVEALED(DrawLayer.PEEPHOLE),
    CONCEALING(DrawLayer.PEEPHOLE);

    public final DrawLayer overlay;

    RevealState(DrawLayer overlay) {
        this.overlay = overlay;
    }
}
