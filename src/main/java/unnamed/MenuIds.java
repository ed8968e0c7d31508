/*
 * Holds consecutive integer ids for menus in public static non-final fields, listed in name order,
 * for other code to read.
 */
package unnamed;

public abstract class MenuIds {
	
	public static int menu_activitylog       = 0x7f0d0000;
	public static int menu_billing           = 0x7f0d0001;
	public static int menu_binding_global    = 0x7f0d0002;
	public static int menu_binding_group_action = 0x7f0d0003;
	public static int menu_binding_help_only = 0x7f0d0004;
	public static int menu_main              = 0x7f0d0005;
	public static int menu_privacy           = 0x7f0d0006;
	public static int menu_rewards           = 0x7f0d0007;


}
