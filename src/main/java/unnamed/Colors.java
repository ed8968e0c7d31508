/*
 * Holds integer ids, one public static field per named colour entry, for other code to read. The
 * fields are not final, so any code can reassign them at run time, and their values are not
 * inlined into callers. The abstract class has no other members.
 */
package unnamed;

public abstract class Colors {
	
	public static int base_color             = 0x7f030070;
	public static int error_color            = 0x7f0301fc;
	public static int footer_bg              = 0x7f03026c;
	public static int snackbar_error_bg_color = 0x7f0304b7;
	public static int snackbar_error_text_color = 0x7f0304b8;
	public static int snackbar_info_bg_color = 0x7f0304b9;
	public static int snackbar_info_text_color = 0x7f0304ba;
	public static int snackbar_warning_bg_color = 0x7f0304bb;
	public static int snackbar_warning_text_color = 0x7f0304bc;
	public static int statusbar_color_value_error = 0x7f0304e5;
	public static int statusbar_color_value_off = 0x7f0304e6;
	public static int statusbar_color_value_on = 0x7f0304e7;
	public static int terms_link_color      = 0x7f030528;
	public static int terms_page_bg         = 0x7f030529;
	public static int toolbar_bg            = 0x7f0305b2;
	public static int unpaired_device_icon_fill = 0x7f0305dd;
	public static int unpaired_device_text_color = 0x7f0305de;


}
