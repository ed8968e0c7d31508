/*
 * Handles clicks in two pickers, chosen by kind: 0 is a tap on a ringtone row, 1 confirms the
 * ringtone choice, and any other kind acts for the discount dialog. Kind 0 stores the tapped index
 * on the fragment and may start a looping preview on the alarm stream. Kind 1 reads that stored
 * index, saves the ringtone to settings and preferences if it changed, notifies the listener and
 * dismisses. The fragment's selectedIndex, mediaPlayer and focusRequest are the state the two
 * ringtone kinds share. The discount kind either submits the typed code or passes null to
 * applyPromoCode, then reports the task state.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.PowerManager;

import com.dortavan.dormi.BmApp;
import com.dortavan.dormi.session.impl.SessionController;

import java.util.LinkedList;
import java.util.Locale;

public final class PickerDialogClickListener implements DialogInterface.OnClickListener {
    public final byte kind;

    /**
     * data must match kind: a LinkedList of LinkItem for kinds 0 and 1, a BillingTaskManager
     * otherwise, or the casts in onClick fail.
     */
    public PickerDialogClickListener(BaseDialogFragment result, Object oldSelectedRingtone, byte a) {
        this.host = result;
        this.data = oldSelectedRingtone;
        this.kind = a;
    }
    public final BaseDialogFragment host;
    public final Object data;

    @Override public final void onClick(final DialogInterface dialog, final int which) {

        switch (kind) {
            case 0: {
                RingtonePickerFragment instance =
                    (RingtonePickerFragment) host;
                LinkedList<LinkItem> oldSelectedRingtone =
                    (LinkedList<LinkItem>) data;
                Logger2 logger = RingtonePickerFragment.LOG;

                // which is the tapped row and is used as an index into the list; an index outside
                // the list throws IndexOutOfBoundsException.
                final LinkItem selectedRingtone =
                    oldSelectedRingtone.get(which);
                instance.selectedIndex = which;

                // Runs on every tap, before the role check below can return early.
                instance.stopRingtone();

                final SessionController session =
                    BmApp.app.activeSession;
                // no preview on a child device unless its session is in state 3
                if (session != null && session.getRole() == PeerRole.CHILD) {
                    final BillingState state =
                        session.getState();
                    // A null state, a missing session or any role other than CHILD lets the
                    // preview go ahead.
                    if (state != null && state.code != 3) {
                        return;
                    }
                }
                // Default entries get no preview, and an existing player is kept rather than
                // replaced.
                if (!selectedRingtone.isDefault && instance.mediaPlayer == null) {
                    try {
                        instance.mediaPlayer = new MediaPlayer();
                        instance.mediaPlayer.setAudioAttributes(
                                new AudioAttributes.Builder()
                                        .setLegacyStreamType(
                                                AudioManager.STREAM_ALARM)
                                        .build()
                        );
                        instance.mediaPlayer.setDataSource(BmApp.app, selectedRingtone.uri);
                        final int alarmStream =
                                AudioManager.STREAM_ALARM;
                        final AudioManager audioManager =
                                (AudioManager) BmApp.app.getSystemService(Context.AUDIO_SERVICE);
                        final int volume =
                                audioManager.getStreamVolume(
                                        alarmStream);
                        final int maxVolume =
                                audioManager.getStreamMaxVolume(
                                        alarmStream);
                        // A muted alarm stream is raised to level 1 so the preview can be heard,
                        // with flags 0 so no volume UI appears. If the platform refuses with
                        // SecurityException, the error is reported and playback setup continues.
                        if (volume == 0 && maxVolume > 0) {
                            try {
                                audioManager.setStreamVolume(
                                        alarmStream, 1,
                                        0);
                            } catch (SecurityException se) {
                                ErrorReporter.report(se, null);
                            }
                        }
                        // The focus request is kept on the fragment so the catch block below can
                        // abandon it.
                        instance.focusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                                .setAudioAttributes(new AudioAttributes.Builder()
                                                            .setLegacyStreamType(alarmStream)
                                                            .setUsage(AudioAttributes.USAGE_ALARM)
                                                            .build())
                                .setOnAudioFocusChangeListener(new AudioFocusListener((byte) 1)).build();
                        audioManager.requestAudioFocus(instance.focusRequest);
                        instance.mediaPlayer.setLooping(true);
                        // prepare() loads the source synchronously and must come before start();
                        // the partial wake lock keeps the CPU running while the looping preview
                        // plays.
                        instance.mediaPlayer.prepare();
                        instance.mediaPlayer.setWakeMode(BmApp.app,
                                PowerManager.PARTIAL_WAKE_LOCK);

                        instance.mediaPlayer.start();
                    } catch (final Exception ex) {
                        // Any failure releases the player and audio focus, leaves mediaPlayer
                        // null and logs. The dialog stays open.
                        if (instance.mediaPlayer != null) {
                            instance.mediaPlayer.release();
                        }
                        if (instance.focusRequest != null) {
                            ((AudioManager) BmApp.app.getSystemService(Context.AUDIO_SERVICE))
                                    .abandonAudioFocusRequest(instance.focusRequest);
                        }
                        instance.mediaPlayer = null;
                        logger.error(ex.getMessage(), ex);
                    }
                }
                return;
            }


            case 1: {
                RingtonePickerFragment instance = (RingtonePickerFragment) host;
                LinkedList<LinkItem> oldSelectedRingtone = (LinkedList<LinkItem>) data;
                Logger2 logger = RingtonePickerFragment.LOG;

                // Uses the index stored by the last kind-0 tap, not the which argument.
                final LinkItem selectedRingtone = oldSelectedRingtone.get(instance.selectedIndex);
                final AppSettings appSettings = BmApp.settings;
                if (!ArrayUtil.areEqual(selectedRingtone, appSettings.getAlarmRingtone())) {
                    appSettings.selectedRingtone = selectedRingtone;
                    final Uri uri = selectedRingtone.uri;
                    // A null uri is stored as null; SharedPreferences treats putString with a null
                    // value like remove, so the key is dropped.
                    appSettings.alarmRingtoneUri =
                            uri != null ? uri.toString() : null;
                    appSettings.getPreferences()
                            .edit()
                            .putString("alarm_ringtone_uri", appSettings.alarmRingtoneUri)
                            .apply();
                    ((RingtoneChangeListener) ServiceLocator.get(
                            RingtoneChangeListener.class)).onRingtoneChanged();
                }

                // The dialog closes whether or not anything changed.
                instance.dismissInternal(false, false);
                return;
            }

            default: {
                DiscountPickerDialog instance = (DiscountPickerDialog) host;
                BillingTaskManager billingTaskManager = (BillingTaskManager) data;

                // Ordinal 0 submits the typed promo code, ordinals 1 and 2 pass null to
                // applyPromoCode, and any other ordinal does nothing before returning.
                switch (DiscountPickerDialog.offerType.ordinal()) {
                    case 0:
                        // Trimmed and upper-cased with Locale.US, so " save10 " becomes "SAVE10"
                        // and locale-specific case rules cannot change any letters.
                        final String discountCode =
                                instance.promoCodeInput.getText().toString().trim().toUpperCase(Locale.US);
                        ((StringCallback) ServiceLocator.get(
                                StringCallback.class)).report(discountCode);
                        // The normalized code is reported and also queued as the argument of a
                        // remote promo code mapping task; listeners then get the completed and
                        // pending task states.
                        billingTaskManager.enqueueTask(BillingTask.GET_REMOTE_PROMOCODE_MAPPING, discountCode);
                        ((LifecycleListener2) ServiceLocator.get(LifecycleListener2.class)).onTaskStateChanged(
                                billingTaskManager.getCompletedTaskState(),
                                billingTaskManager.getPendingTaskState());
                        break;

                    case 1:
                    case 2: {
                        BillingManager.provider.getInstance().applyPromoCode(null);
                        ((LifecycleListener2) ServiceLocator.get(LifecycleListener2.class)).onTaskStateChanged(
                                billingTaskManager.getCompletedTaskState(),
                                billingTaskManager.getPendingTaskState());
                        break;
                    }

                }
                return;
            }
        }
    }
}
