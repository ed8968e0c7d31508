package com.dortavan.appcompat.dialogs;

import com.dortavan.dormi.BmApp;

/**
 * Layout ids of the dialog test screen, looked up by name in the app's resources (0 while the
 * layout is not part of the resources).
 */
public abstract class DialogLayoutIds {
	public static int activity_dlg_test = BmApp.app.getResources().getIdentifier("activity_dlg_test", "layout",
			BmApp.app.getPackageName());
}
