/*
 * Resource ids for Material component dimensions, such as snackbar padding, alert dialog insets,
 * focus ring strokes, touch target size and progress track thickness.
 */
package unnamed;

public abstract class MaterialDimenIds {
    /**
     * Being static but not final, these ids are read at run time rather than inlined where they
     * are used.
     */
    public static int design_snackbar_padding_vertical = 2131099828;
    public static int design_snackbar_padding_vertical_2lines = 2131099829;
    public static int mtrl_alert_dialog_background_inset_bottom = 2131100603;
    public static int mtrl_alert_dialog_background_inset_end = 2131100604;
    public static int mtrl_alert_dialog_background_inset_start = 2131100605;
    public static int mtrl_alert_dialog_background_inset_top = 2131100606;
    public static int mtrl_exposed_dropdown_menu_popup_elevation = 2131100695;
    public static int mtrl_focus_ring_inner_stroke_inset = 2131100718;
    public static int mtrl_focus_ring_inner_stroke_width = 2131100719;
    public static int mtrl_focus_ring_outer_stroke_width = 2131100720;
    public static int mtrl_min_touch_target_size = 2131100729;
    public static int mtrl_progress_track_thickness = 2131100760;
    public static int mtrl_snackbar_background_corner_radius = 2131100776;

}
