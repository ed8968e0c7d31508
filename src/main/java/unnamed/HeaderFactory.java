package unnamed;

/**
 * Makes the header containers of new HTTP messages.
 */
public interface HeaderFactory {

    /** A new, empty header container. */
    Headers newHeaders();
}
