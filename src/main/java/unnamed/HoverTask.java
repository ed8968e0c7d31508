package unnamed;

/**
 * Runs after the pointer rested on a menu item: the menu open after the item's menu closes, and
 * an enabled item with a sub menu opens it.
 */
public final class HoverTask implements Runnable {
    public final ContentInfoWrapper owner;
    /** The menu shown after the hovered one, or null. */
    public final PeerSnapshot next;
    public final FragmentResult.Item item;
    public final FragmentResult menu;

    public HoverTask(ContentInfoWrapper owner, PeerSnapshot next, FragmentResult.Item item, FragmentResult menu) {
        this.owner = owner;
        this.next = next;
        this.item = item;
        this.menu = menu;
    }

    @Override
    public void run() {
        if (next != null) {
            next.childTag.close(false);
        }
        if (item.isEnabled() && item.hasSubMenu()) {
            menu.performItemAction(item, null, FragmentResult.FLAG_KEEP_OPEN_ON_SUBMENU_OPENED);
        }
    }
}
