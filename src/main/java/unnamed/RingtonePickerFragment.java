/*
 * A dialog fragment that lists ringtones as single-choice items and preselects the one whose uri
 * matches selectedUri, which is restored from saved state. Click handling is delegated to
 * PickerDialogClickListener in modes 0 and 1. While attached, the host activity's volume keys
 * control the alarm stream. stopRingtone, run on pause and on dismiss, gives up audio focus and
 * releases the preview player.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import com.dortavan.dormi.BmApp;

import java.util.LinkedList;

public class RingtonePickerFragment extends BaseDialogFragment
{
	public static final Logger2 LOG = new Logger2( RingtonePickerFragment.class );
	
	/**
	 * selectedUri is saved under this key and read back from it when the dialog is recreated.
	 */
	private final static String PARAM_SELECTED_RINGTONE = "uri";
	
	// player for the ringtone preview
    public MediaPlayer mediaPlayer = null;
	/** the uri of the selected ringtone */
	public Uri selectedUri;
	public int selectedIndex;
	
    public AudioFocusRequest focusRequest;

    public RingtonePickerFragment()
    {
    }

    @Override
	public final void onAttach(androidx.appcompat.app.a host)
	{
		Activity activity = getActivity();
		if ( null != activity ) {
			activity.setVolumeControlStream(AudioManager.STREAM_ALARM);
		}
		super.onAttach( host );
	}
	
	@Override
	public final void onDetach()
	{
		Activity activity = getActivity();
		if ( null != activity ) {
			activity.setVolumeControlStream(AudioManager.USE_DEFAULT_STREAM_TYPE);
		}
		super.onDetach();
	}
	
	@Override
	public final void onPause()
	{
        stopRingtone();
		called = true;
	}
	
	@Override
	public final void onSaveInstanceState(Bundle outState)
	{
		// A null selectedUri is saved as null, which on restore matches no ringtone.
		outState.putParcelable( PARAM_SELECTED_RINGTONE, selectedUri );
		super.onSaveInstanceState( outState );
	}
	
	@Override
	public final Dialog onCreateDialog(Bundle savedInstanceState)
	{
		if ( null != savedInstanceState ) {
			// On API 33 and later the uri is read through ApiBundleReader; older versions use the
			// untyped getParcelable with the key.
			if ( Build.VERSION.SDK_INT >= 33 ) {
				selectedUri = (Uri) ApiBundleReader.readUri(savedInstanceState);
			}
			else {
				selectedUri = savedInstanceState.getParcelable( PARAM_SELECTED_RINGTONE );
			}
		}
		
		MaterialAlertDialog b = new MaterialAlertDialog(requireContext());
		
		b.setTitleId(StringResourceIds.pref_alarm_ringtone_title);
		
		// scan ringtones
		LinkedList<LinkItem> items = AppInfo.getRingtones();
		// The first item stays selected when no ringtone matches, for example when selectedUri is
		// null.
		selectedIndex = 0;
		
		CharSequence[] cs = new CharSequence[items.size()];
		int i=0;
		for ( LinkItem ringtone : items ) {
			cs[i] = ringtone.title;
			// Each ringtone's uri must be non-null for this equals call.
			if ( ringtone.uri.equals( selectedUri ) ) {
				selectedIndex = i;
			}
			i++;
		}
		b.setSingleChoiceItemsWithListener( cs, selectedIndex, new PickerDialogClickListener(this, items, (byte) 0 ) );
		b.setNegativeButtonId( StringResourceIds.dlg_ok, new PickerDialogClickListener(this, items, (byte) 1 ) );
		return b.create();
	}

	public final void stopRingtone()
    {
        // Focus is abandoned before the player is released. Both references are then nulled, so a
        // repeated call does nothing.
        if ( focusRequest != null ) {
            final var am = (AudioManager)BmApp.app.getSystemService( Context.AUDIO_SERVICE );
            am.abandonAudioFocusRequest( focusRequest );
            focusRequest = null;
        }

        if ( null != mediaPlayer )
        {
            // stop, reset, then release. Nulling the field afterwards keeps the released player
            // from being reused.
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
    
    @Override
    public final void onDismiss( DialogInterface dialog )
    {
        stopRingtone();

        super.onDismiss( dialog );
    }

    /**
     * The argument is ignored; this behaves the same as the no-argument constructor.
     */
    public RingtonePickerFragment(int ignored)
    {
    }
}
