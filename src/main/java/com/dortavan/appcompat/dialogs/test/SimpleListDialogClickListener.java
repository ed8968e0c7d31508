package com.dortavan.appcompat.dialogs.test;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;

/**
 * Opens the sample list dialog with TestActivity.sampleItems; a tapped item is shown in a toast
 * and closes the dialog.
 */
public class SimpleListDialogClickListener implements View.OnClickListener {
	final Activity activity;
	/** context the dialog is themed with */
	final Context themeContext;

	public SimpleListDialogClickListener(Activity activity, Context themeContext) {
		this.activity = activity;
		this.themeContext = themeContext;
	}

	@Override
	public void onClick(View v) {
		new AlertDialog.Builder(themeContext)
				.setTitle("List dialog")
				.setItems(TestActivity.sampleItems, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Toast.makeText(activity, TestActivity.sampleItems[which], Toast.LENGTH_SHORT).show();
					}
				})
				.show();
	}
}
