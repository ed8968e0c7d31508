package unnamed;

/**
 * Owner of the nodes of the primary (horizontal) axis.
 */
public interface PrimaryTaskOwner extends TaskOwner {
}
