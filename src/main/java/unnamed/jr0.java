package unnamed;

/**
 * Owner of a saved state registry.
 */
public interface jr0 {
    StateRegistry b();
}
