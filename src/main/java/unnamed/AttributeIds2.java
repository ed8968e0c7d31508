/*
 * Pairs int arrays of ids with int index fields. Each array lists the ids for one view or
 * component. Each index field named Component_attribute gives the position of that attribute
 * inside the array with the same prefix. Index fields with no initializer hold zero, the first
 * slot, and every initialized index shown is below its array's length. In every array the ids run
 * in ascending order. Several arrays, such as Card, NavDrawer, Snackbar, TermsPage and extraIds,
 * have no index field here.
 */
package unnamed;

public abstract class AttributeIds2 {
  /**
   * With no initializer this int defaults to zero, so it names the first entry of ActivityLog.
   */
  public static int ActivityLog_activitylog_largeDot_color;
  public static int ActivityLog_activitylog_smallDot_color = 1;
  public static int BackgroundDrawable_background_circle_color;
  public static int BackgroundDrawable_background_gradient_base_color = 1;
  public static int BackgroundDrawable_background_solid_color = 2;
  public static int BackgroundDrawable_peephole_arc_color = 3;
  public static int ControlView_control_gradient_glare;
  public static int ControlView_control_token_fill = 1;
  public static int ControlView_control_token_highlight_rounding = 2;
  public static int ControlView_control_token_rounding = 3;
  public static int ControlView_control_tokenholder_highlight = 4;
  public static int ControlView_control_tokenholder_inner_fill = 5;
  public static int ControlView_control_tokenholder_inner_stroke = 6;
  public static int ControlView_control_tokenholder_outer_stroke = 7;
  public static int ControlView_control_tokentrack_color = 8;
  public static int DottedView_align;
  public static int DottedView_color = 1;
  public static int DottedView_dotSize = 2;
  public static int DottedView_gapSize = 3;
  public static int DottedView_orientation = 4;
  /**
   * Index 1 of the two-entry ExpandCollapseStatusView array; nothing here names index 0, so its
   * first id has no index field.
   */
  public static int ExpandCollapseStatusView_expcol_color_fg = 1;
  public static int FixedRatioView_width_to_height;
  public static int MainTextView_maintext_color_error;
  public static int MainTextView_maintext_color_normal = 1;
  public static int MainTextView_maintext_color_progress_error = 2;
  public static int MainTextView_maintext_color_progress_error_bg = 3;
  public static int MainTextView_maintext_color_progress_normal = 4;
  public static int MainTextView_maintext_color_progress_normal_bg = 5;
  public static int OtpCountdownView_server_binding_otp_countdown_color;
  public static int OtpCountdownView_server_binding_otp_countdown_color_disabled = 1;
  public static int SbRotatingProgressView_stroke_color;
  public static int SbRotatingProgressView_stroke_width = 1;
  /**
   * StatusBar indices start at 3, which leaves entries 0 to 2 of its six ids without index fields
   * in this file.
   */
  public static int StatusBar_statusbar_color_value_error = 3;
  public static int StatusBar_statusbar_color_value_off = 4;
  public static int StatusBar_statusbar_color_value_on = 5;
  public static int VideoDisplay_fragment_container_id;
  /**
   * Three ids, but only indices 0 and 1 are named above, so the third entry is reached by position
   * alone.
   */
  public static int[] ActivityLog = {2130903080, 2130903081, 2130903082};
  public static int[] BackgroundDrawable = {2130903127, 2130903128, 2130903129, 2130904118};
  public static int[] Card = {2130903218, 2130903219, 2130903220, 2130903221, 2130903222};
  /**
   * Nine ids, one for each ControlView index 0 through 8, so this array and those index fields
   * must change together.
   */
  public static int[] ControlView = {2130903421, 2130903422, 2130903423, 2130903424, 2130903425, 2130903426, 2130903427, 2130903428, 2130903429};
  public static int[] DottedView = {2130903089, 2130903309, 2130903494, 2130903667, 2130904088};
  public static int[] ExpandCollapseStatusView = {2130903573, 2130903574};
  /**
   * A single id, matched by FixedRatioView_width_to_height at its default index 0.
   */
  public static int[] FixedRatioView = {2130904573};
  public static int[] GlobalBindingControls = {2130903480, 2130903481};
  public static int[] InfoCard = {2130903739, 2130903740, 2130903741};
  public static int[] MainTextView = {2130903908, 2130903909, 2130903910, 2130903911, 2130903912, 2130903913};
  public static int[] NavDrawer = {2130904061, 2130904062, 2130904063, 2130904064, 2130904065, 2130904066};
  public static int[] OtpCountdownView = {2130904195, 2130904196};
  public static int[] Preferences = {2130904135, 2130904136, 2130904137};
  public static int[] PrivacyPage = {2130904144, 2130904145, 2130904171};

  public static int[] SbRotatingProgressView = {2130904299, 2130904300};
  public static int[] Snackbar = {2130904243, 2130904244, 2130904245, 2130904246, 2130904247, 2130904248, 2130904249, 2130904250, 2130904251, 2130904252};
  public static int[] StatusBar = {2130904290, 2130904291, 2130904292, 2130904293, 2130904294, 2130904295};
  public static int[] TermsPage = {2130904356, 2130904357, 2130904358, 2130904359, 2130904360, 2130904361, 2130904362, 2130904363};
  public static int[] VideoDisplay = {2130903664};
  public static int[] VideoOverlay = {2130904550};
  public static int[] extraIds = {2130904096, 2130904097, 2130904098};
}
