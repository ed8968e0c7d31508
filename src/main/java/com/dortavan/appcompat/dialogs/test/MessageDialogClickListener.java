package com.dortavan.appcompat.dialogs.test;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

/**
 * Opens the sample message dialog: a title, a message and an OK button.
 */
public class MessageDialogClickListener implements View.OnClickListener {
	final Activity activity;
	/** context the dialog is themed with */
	final Context themeContext;

	public MessageDialogClickListener(Activity activity, Context themeContext) {
		this.activity = activity;
		this.themeContext = themeContext;
	}

	@Override
	public void onClick(View v) {
		new AlertDialog.Builder(themeContext)
				.setTitle("Message dialog")
				.setMessage("This is a sample message shown in a dialog.")
				.setPositiveButton(android.R.string.ok, null)
				.show();
	}
}
