package unnamed;

/**
 * Marks a menu popup that opens sub menus beside itself (cascading), so picking an item with a
 * sub menu keeps it open.
 */
public interface NestedPopup {
}
