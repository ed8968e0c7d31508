package unnamed;

/**
 * A widget's run on one axis, as the owner of its dependency nodes: nodes that leave their
 * computing to the run update it in their place.
 */
public interface ConstraintResolvable extends TaskOwner {
}
