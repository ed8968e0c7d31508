package unnamed;

/**
 * Marker of the flagged classes.
 */
public interface FlaggedInterface {
}
