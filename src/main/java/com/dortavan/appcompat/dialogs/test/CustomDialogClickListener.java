package com.dortavan.appcompat.dialogs.test;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

/**
 * Opens the sample dialog with a custom content view: a text field whose text is shown in a
 * toast when OK is pressed.
 */
public class CustomDialogClickListener implements View.OnClickListener {
	final Activity activity;
	/** context the dialog is themed with */
	final Context themeContext;

	public CustomDialogClickListener(Activity activity, Context themeContext) {
		this.activity = activity;
		this.themeContext = themeContext;
	}

	@Override
	public void onClick(View v) {
		final EditText input = new EditText(themeContext);
		input.setHint("Type something");
		new AlertDialog.Builder(themeContext)
				.setTitle("Custom dialog")
				.setView(input)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Toast.makeText(activity, input.getText(), Toast.LENGTH_SHORT).show();
					}
				})
				.setNegativeButton(android.R.string.cancel, null)
				.show();
	}
}
