package unnamed;

/**
 * A background that can open and close the peephole; LayerView draws its layers.
 */
public interface Revealable {
    /** Opens (revealed) or closes the peephole, animated or at once. */
    void setRevealed(boolean revealed, boolean animated);
}
