package unnamed;

/**
 * The clock of a media connection that stream timestamps are measured on; a stream's timeline is
 * built on it.
 */
public interface MediaClock {
}
