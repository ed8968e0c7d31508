/*
 * Holds integer style resource identifiers, one static field per style, so other code can refer to
 * styles by name. The fields are public and non-final, so any code can reassign them at run time.
 */
package unnamed;

public abstract class StyleResourceIds {
    public static int MaterialAlertDialog_MaterialComponents = 2131886449;

    public static int Motion_Material3_Spring_Standard_Fast_Spatial = 2131886469;
    public static int Widget_Design_BottomSheet_Modal = 2131887265;
    public static int Widget_Material3_CompoundButton_MaterialSwitch = 2131887351;
    public static int Widget_Material3_SideSheet = 2131887464;
    public static int Widget_MaterialComponents_Button = 2131887585;

    public static int Widget_MaterialComponents_CompoundButton_CheckBox = 2131887610;
    public static int Widget_MaterialComponents_CompoundButton_RadioButton = 2131887611;

    public static int Widget_MaterialComponents_LinearProgressIndicator = 2131887617;

    public static int Widget_MaterialComponents_ProgressIndicator = 2131887654;
}
