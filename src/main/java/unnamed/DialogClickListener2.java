package unnamed;

import android.content.DialogInterface;

import com.dortavan.dormi.BmApp;

public final class DialogClickListener2 implements DialogInterface.OnClickListener {

	public final boolean confirm;

	public DialogClickListener2(final boolean confirm) {this.confirm = confirm;}


	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		// One flag is cleared whichever button was pressed. The confirm field only selects which
		// flag.
		if( this.confirm ) {
			BmApp.settings.setConfirmFlag(false);
		} else {
			BmApp.settings.setDeclineFlag(false);
		}
	}
}
