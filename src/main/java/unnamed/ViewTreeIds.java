/*
 * Holds one mutable static int identifier; being abstract, the class cannot be instantiated
 * directly.
 */
package unnamed;

public abstract class ViewTreeIds {
    public static int view_tree_view_model_store_owner = 2131231498;
}
