/*
 * Holds the resource id used for the view tree's saved-state registry owner tag.
 */
package unnamed;

public abstract class ResourceIds2 {

  public static int view_tree_saved_state_registry_owner = 2131231497;
}
