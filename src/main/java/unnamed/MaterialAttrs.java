/*
 * Holds int keys for attributes and states, one static field per name, which other code reads
 * through the field names. The class is abstract and has only static members, so it serves as a
 * namespace and is not created directly. The fields are not final, so their values are read at run
 * time, and an assignment anywhere changes them for every reader.
 */
package unnamed;

/** Attribute keys for Material Components. */
public abstract class MaterialAttrs {

  public static int bottomSheetStyle = 2130903178;

  public static int colorOnSurface = 2130903336;
  public static int colorPrimaryVariant = 2130903352;

  public static int colorSurface = 2130903359;

  public static int elevationOverlayAccentColor = 2130903520;

  public static int elevationOverlayColor = 2130903521;

  public static int elevationOverlayEnabled = 2130903522;

  public static int focusRingsEnabled = 2130903638;

  public static int focusRingsShapeAppearance = 2130903646;

  public static int isMaterial3Theme = 2130903747;

  public static int isMaterialTheme = 2130903748;

  public static int linearProgressIndicatorStyle = 2130903875;

  public static int materialAlertDialogTheme = 2130903921;

  public static int materialButtonStyle = 2130903930;

  public static int materialSizeOverlay = 2130903966;
  public static int materialSwitchStyle = 2130903972;

  public static int materialThemeOverlay = 2130903973;

  public static int motionDurationLong2 = 2130904014;

  public static int motionDurationMedium1 = 2130904017;

  public static int motionEasingEmphasizedAccelerateInterpolator =
      2130904028;

  public static int motionEasingEmphasizedInterpolator = 2130904030;

  public static int motionEasingStandardInterpolator = 2130904036;

  public static int motionSpringFastSpatial = 2130904052;

  public static int shapeAppearance = 2130904198;

  public static int shapeAppearanceOverlay = 2130904209;

  public static int snackbarButtonStyle = 2130904243;

  public static int snackbarStyle = 2130904245;

  public static int snackbarTextViewStyle = 2130904246;


  /**
   * The three state_ keys sit alongside the attribute keys and are read the same way, as plain
   * ints.
   */
  public static int state_error = 2130904281;
  public static int state_indeterminate = 2130904282;
  public static int state_with_icon = 2130904286;

  public static int textAppearanceLineHeightEnabled = 2130904400;

}
