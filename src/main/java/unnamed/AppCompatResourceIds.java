/*
 * Holds mutable static int identifiers under tint and decor names. Nothing here computes with
 * them, and since they are not final, any code can reassign them.
 */
package unnamed;

public abstract class AppCompatResourceIds
{
    public static int abc_decor_view_status_guard = 2131034117;
    public static int abc_decor_view_status_guard_light = 2131034118;
    public static int abc_tint_btn_checkable = 2131034131;
    public static int abc_tint_default = 2131034132;
    public static int abc_tint_edittext = 2131034133;
    public static int abc_tint_seek_thumb = 2131034134;
    public static int abc_tint_spinner = 2131034135;
    public static int abc_tint_switch_track = 2131034136;
}
