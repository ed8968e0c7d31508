package unnamed;

import com.dortavan.dormi.R;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.dortavan.dormi.BmApp;

/**
 * Shows and sets the secret that automation apps must send with their commands (settings,
 * automation control); at most 30 characters, empty for none.
 */
public final class AutomationSecretDialog extends BaseDialogFragment {

	@Override
	public final Dialog onCreateDialog( final Bundle savedInstanceState ) {
		final MaterialAlertDialog dialog = new MaterialAlertDialog( requireContext() );

		dialog.setTitleId( StringResourceIds.pref_automation_control_secret_name );
		// The secret is read when the dialog is built, so a recreated dialog shows the current one.
		final LayoutInflater inflater = (LayoutInflater) requireContext().getSystemService( Context.LAYOUT_INFLATER_SERVICE );
		final View v = inflater.inflate( R.layout.dlg_edit_text_preference, null );
		final EditText text = (EditText) v.findViewById( UiIds.editText );
		text.setFilters( new InputFilter[]{ new InputFilter.LengthFilter( 30 ) } );
		text.setText( BmApp.secretsPrefs.automationSecret );
		( (DialogParams) dialog.target ).view = v;
		dialog.setPositiveButtonId( StringResourceIds.dlg_ok, new DialogInterface.OnClickListener() {
			@Override
			public void onClick( final DialogInterface d, final int which ) {
				BmApp.secretsPrefs.setAutomationSecret( text.getText().toString() );
			}
		} );
		dialog.setNegativeButtonId( StringResourceIds.dlg_cancel, null );

		return dialog.create();
	}
}
