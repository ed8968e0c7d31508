/*
 * Builds the add-companion alert dialog and keeps the companion package name across recreation by
 * saving it under the "companionPkg" key and reading it back when the dialog is rebuilt.
 */
package unnamed;

import android.app.Dialog;
import android.os.BaseBundle;
import android.os.Bundle;

public class AddCompanionDialogFragment extends BaseDialogFragment {
	public static final int DEFAULT_REQUEST = 0;
	public String companionPackage;

	@Override
	public final void onSaveInstanceState( final Bundle outState ) {
		outState.putString( "companionPkg", companionPackage );
		super.onSaveInstanceState( outState );
	}

	@Override
	public final Dialog onCreateDialog( final Bundle savedInstanceState ) {
		// Saved state wins over the fragment arguments, so a restored package is not replaced by
		// the original arguments; with neither present the field stays null.
		if ( savedInstanceState != null ) {
			companionPackage = savedInstanceState.getString( "companionPkg" );
		}
		else {
			final BaseBundle args = this.arguments;

			if ( args != null ) {
				companionPackage = args.getString( "companionPkg" );
			}
		}

		final MaterialAlertDialog dialog = new MaterialAlertDialog( requireContext() );

		dialog.setTitleId( StringResourceIds.dlg_add_companion_title );
		dialog.setMessageId( StringResourceIds.dlg_add_companion_message );

		// With no package only an OK button is shown; otherwise the positive button gets a kind-0
		// listener and the negative button gets none.
		if ( companionPackage != null ) {
			dialog.setPositiveButtonId( StringResourceIds.dlg_add_companion_open_play, new DialogClickListener( this, (byte)0 ) );
			dialog.setNegativeButtonId( StringResourceIds.dlg_add_companion_not_now, null );
		}
		else {
			dialog.setPositiveButtonId( StringResourceIds.dlg_ok, null );
		}

		return dialog.create();
	}
}
