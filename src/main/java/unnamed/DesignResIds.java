/*
 * Holds mutable static int identifiers named after snackbar and auto-complete item layouts;
 * nothing here computes them.
 */
package unnamed;

public abstract class DesignResIds {
    public static int design_layout_snackbar = 2131427364;
    public static int design_layout_snackbar_include = 2131427365;
    public static int mtrl_auto_complete_simple_item = 2131427444;
    public static int mtrl_layout_snackbar = 2131427455;
    public static int mtrl_layout_snackbar_include = 2131427456;
}
