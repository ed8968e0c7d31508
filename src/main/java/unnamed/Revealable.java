package unnamed;

/**
 * A background that can open and close the peephole; LayerView draws its layers.
 */
public interface Revealable {
}
