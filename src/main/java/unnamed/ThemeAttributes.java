/*
 * Holds forty public static int values, one per theme attribute name, for other code to read.
 * Because they are not final, Java does not inline them as compile-time constants. Each read
 * fetches the current field value, and any code can reassign them. The numbers themselves are
 * opaque and carry no meaning that can be derived from this class.
 */
package unnamed;

/**
 * Abstract and without constructors or methods, so it only works as a holder for its static fields
 * and is never instantiated directly.
 */
public abstract class ThemeAttributes {
    public static int							actionBarPopupTheme=2130903044;
    public static int							actionBarSize=2130903045;
    public static int							actionBarStyle=2130903047;
    public static int							actionBarTheme=2130903051;
    public static int							actionBarWidgetTheme=2130903052;
    public static int							actionModePopupWindowStyle=2130903066;
    public static int							actionModeStyle=2130903070;
    public static int							actionOverflowButtonStyle=2130903073;
    public static int							actionOverflowMenuStyle=2130903074;
    public static int							alertDialogCenterButtons=2130903086;
    public static int							alertDialogStyle=2130903087;
    public static int							alertDialogTheme=2130903088;
    public static int							autoCompleteTextViewStyle=2130903107;
    public static int							buttonStyle=2130903205;
    public static int							checkboxStyle=2130903240;
    public static int							checkedTextViewStyle=2130903251;
    public static int							colorAccent=2130903310;
    public static int							colorButtonNormal=2130903312;
    public static int							colorControlActivated=2130903316;
    public static int							colorControlHighlight=2130903317;
    public static int							colorControlNormal=2130903318;
    public static int							colorError=2130903319;
    public static int							colorPrimary=2130903345;
    public static int							colorSwitchThumbNormal=2130903369;
    public static int							dialogTheme=2130903479;
    public static int							drawerArrowStyle=2130903508;
    public static int							dropDownListViewStyle=2130903512;
    public static int				 			editTextStyle=2130903518;
    public static int							homeAsUpIndicator=2130903701;
    public static int							imageButtonStyle=2130903723;
    public static int							listMenuViewStyle=2130903894;
    public static int							listPopupWindowStyle=2130903895;
    public static int							panelMenuListTheme=2130904109;
    public static int							radioButtonStyle=2130904154;
    public static int							ratingBarStyle=2130904156;
    public static int							seekBarStyle=2130904190;
    public static int							spinnerStyle=2130904256;
    public static int							theme=2130904445;
    public static int							toolbarNavigationButtonStyle=2130904495;
    public static int							toolbarStyle=2130904496;
}
