package unnamed;

import android.app.Dialog;
import android.os.Bundle;

import com.dortavan.dormi.BmApp;

/**
 * Shows the secret that automation apps must send with their commands (settings, automation
 * control).
 */
public final class AutomationSecretDialog extends BaseDialogFragment {

	@Override
	public final Dialog onCreateDialog( final Bundle savedInstanceState ) {
		final MaterialAlertDialog dialog = new MaterialAlertDialog( requireContext() );

		dialog.setTitleId( StringResourceIds.pref_automation_control_secret_name );
		// The secret is read when the dialog is built, so a recreated dialog shows the current one.
		( (DialogParams) dialog.target ).message = BmApp.secretsPrefs.automationSecret;
		dialog.setPositiveButtonId( StringResourceIds.dlg_ok, null );

		return dialog.create();
	}
}
