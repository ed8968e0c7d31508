package com.dortavan.appcompat.dialogs.test;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * Opens the sample multi-choice dialog with TestActivity.sampleItems. The checked indices are
 * kept in TestActivity.checkedItems and shown checked the next time.
 */
public class MultiChoiceDialogClickListener implements View.OnClickListener {
	final Activity activity;
	/** context the dialog is themed with */
	final Context themeContext;

	public MultiChoiceDialogClickListener(Activity activity, Context themeContext) {
		this.activity = activity;
		this.themeContext = themeContext;
	}

	@Override
	public void onClick(View v) {
		boolean[] checked = new boolean[TestActivity.sampleItems.length];
		for (int i = 0; i < checked.length; i++) {
			checked[i] = TestActivity.checkedItems.contains(i);
		}
		new AlertDialog.Builder(themeContext)
				.setTitle("Multi choice dialog")
				.setMultiChoiceItems(TestActivity.sampleItems, checked,
						new DialogInterface.OnMultiChoiceClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which, boolean isChecked) {
								if (isChecked) {
									TestActivity.checkedItems.add(which);
								} else {
									TestActivity.checkedItems.remove(which);
								}
							}
						})
				.setPositiveButton(android.R.string.ok, null)
				.show();
	}
}
