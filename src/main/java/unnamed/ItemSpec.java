/*
 * Mutable holder for an item's name and its enabled flag.
 */
package unnamed;

public final class ItemSpec {
    public boolean enabled;
    public String name;
}
