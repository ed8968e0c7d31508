package unnamed;

/**
 * The two layers a PeepholeBackgroundDrawable draws: the background behind the video, and the
 * peephole cover drawn over it. Ordinals are read by LayerView.
 */
public enum DrawLayer {
    BG,
    PEEPHOLE
}
