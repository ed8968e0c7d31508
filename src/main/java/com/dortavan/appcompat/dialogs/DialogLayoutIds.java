package com.dortavan.appcompat.dialogs;

import com.dortavan.dormi.R;

/**
 * Layout ids of the dialog test screen.
 */
public abstract class DialogLayoutIds {
	public static int activity_dlg_test = R.layout.activity_dlg_test;
}
