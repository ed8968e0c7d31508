package unnamed;

/**
 * Node of a dependency graph told when a node it depends on got its value.
 */
public interface Callback2 {
    void update(Callback2 node);
}
