package unnamed;

/**
 * Owner of dependency nodes: it is updated in their place when a node hands its work to it.
 */
public interface TaskOwner extends Callback2 {
}
