package unnamed;

/**
 * Runs a menu item that was picked; returns whether it was handled.
 */
public interface MenuItemInvoker {
    boolean invoke(FragmentResult.Item item);
}
