package com.dortavan.appcompat.dialogs.test;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * Opens the sample single-choice dialog with TestActivity.sampleItems. The choice is kept in
 * TestActivity.singleChoiceIndex and preselected the next time.
 */
public class SingleChoiceDialogClickListener implements View.OnClickListener {
	final Activity activity;
	/** context the dialog is themed with */
	final Context themeContext;

	public SingleChoiceDialogClickListener(Activity activity, Context themeContext) {
		this.activity = activity;
		this.themeContext = themeContext;
	}

	@Override
	public void onClick(View v) {
		new AlertDialog.Builder(themeContext)
				.setTitle("Single choice dialog")
				.setSingleChoiceItems(TestActivity.sampleItems, TestActivity.singleChoiceIndex,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								TestActivity.singleChoiceIndex = which;
							}
						})
				.setPositiveButton(android.R.string.ok, null)
				.show();
	}
}
