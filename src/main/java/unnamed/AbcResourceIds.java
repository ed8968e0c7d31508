/*
 * Groups five integer resource identifiers as public static fields that are not final, so other
 * code can reassign them.
 */
package unnamed;

public abstract class AbcResourceIds {

    public static int abc_config_prefDialogWidth = 2131099671;
    public static int abc_star_big = 2131099707;
    public static int abc_star_medium = 2131099708;
    public static int abc_star_small = 2131099709;
    public static int abc_cascading_menus_min_smallest_width = 2131099670;

}
