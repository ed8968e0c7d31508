package unnamed;

import android.content.DialogInterface;

import com.dortavan.dormi.BmApp;

public final class DialogClickListener2 implements DialogInterface.OnClickListener {

	public final boolean confirm;

	public DialogClickListener2(final boolean confirm) {this.confirm = confirm;}


	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		// Video is enabled again after the crash: playback when confirm (the playback dialog),
		// else recording.
		if( this.confirm ) {
			BmApp.settings.setVideoDisabled(false);
		} else {
			BmApp.settings.setVideoRecDisabled(false);
		}
	}
}
