/*
 * Holds one mutable static int id, named view_tree_lifecycle_owner.
 */
package unnamed;

public abstract class ViewTagIds {
    public static int view_tree_lifecycle_owner = 2131231495;
}
