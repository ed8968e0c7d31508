package unnamed;

/**
 * The owner of a text that a StateHolder of kind 5 works on.
 */
public interface TextHost {
}
