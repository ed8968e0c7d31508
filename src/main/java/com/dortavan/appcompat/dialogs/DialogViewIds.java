package com.dortavan.appcompat.dialogs;

import com.dortavan.dormi.BmApp;

/**
 * View ids of the buttons of the dialog test screen, looked up by name in the app's resources
 * (0 while they are not part of the resources).
 */
public abstract class DialogViewIds {
	public static int btn_dlg_msg = id("btn_dlg_msg"),
		btn_dlg_list_simple = id("btn_dlg_list_simple"),
		btn_dlg_list_single = id("btn_dlg_list_single"),
		btn_dlg_list_multi = id("btn_dlg_list_multi"),
		btn_dlg_custom = id("btn_dlg_custom");

	private static int id(String name) {
		return BmApp.app.getResources().getIdentifier(name, "id", BmApp.app.getPackageName());
	}
}
