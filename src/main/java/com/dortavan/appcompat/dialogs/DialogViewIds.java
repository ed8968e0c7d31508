package com.dortavan.appcompat.dialogs;

import com.dortavan.dormi.R;

/**
 * View ids of the buttons of the dialog test screen.
 */
public abstract class DialogViewIds {
	public static int btn_dlg_msg = R.id.btn_dlg_msg,
		btn_dlg_list_simple = R.id.btn_dlg_list_simple,
		btn_dlg_list_single = R.id.btn_dlg_list_single,
		btn_dlg_list_multi = R.id.btn_dlg_list_multi,
		btn_dlg_custom = R.id.btn_dlg_custom;
}
