/*
 * Integer resource ids, one per named accessibility action or view tag, exposed as plain static
 * fields.
 */
package unnamed;

public abstract class ViewCompatIds {

  /**
   * All twelve values differ. The tag ids run consecutively, except the last.
   */
  public static int accessibility_action_clickable_span = 2131230736;
  public static int tag_accessibility_actions = 2131231373;
  public static int tag_accessibility_clickable_spans = 2131231374;
  public static int tag_accessibility_heading = 2131231375;
  public static int tag_accessibility_pane_title = 2131231376;
  public static int tag_compat_insets_dispatch = 2131231377;
  public static int tag_on_apply_window_listener = 2131231378;
  public static int tag_on_receive_content_listener = 2131231379;
  public static int tag_on_receive_content_mime_types = 2131231380;
  public static int tag_screen_reader_focusable = 2131231381;
  public static int tag_state_description = 2131231382;
  public static int tag_window_insets_animation_callback = 2131231387;
}
