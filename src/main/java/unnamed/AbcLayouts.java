/*
 * Holds int keys, one per named layout, as static fields that other code reads by name. The class
 * is abstract and has only static members, so it serves as a namespace and is not created
 * directly. The fields are not final, so their numbers are read at run time rather than inlined,
 * and an assignment to one changes what every reader sees.
 */
package unnamed;

/** Layout keys for ABC components. */
public abstract class AbcLayouts {

  public static int abc_action_bar_title_item = 2131427329;
  public static int abc_action_menu_item_layout = 2131427331;
  public static int abc_action_menu_layout = 2131427332;

  public static int abc_action_mode_close_item_material = 2131427334;
  public static int abc_cascading_menu_item_layout = 2131427340;

  public static int abc_dialog_title_material = 2131427341;
  public static int abc_expanded_menu_layout = 2131427342;

  public static int abc_list_menu_item_checkbox = 2131427343;
  public static int abc_list_menu_item_icon = 2131427344;
  public static int abc_list_menu_item_layout = 2131427345;

  public static int abc_list_menu_item_radio = 2131427346;
  public static int abc_popup_menu_header_item_layout = 2131427347;
  public static int abc_popup_menu_item_layout = 2131427348;
  public static int abc_screen_simple = 2131427350;
  public static int abc_screen_simple_overlay_action_mode = 2131427351;
  public static int abc_screen_toolbar = 2131427352;

  public static int support_simple_spinner_dropdown_item = 2131427483;

}
