package unnamed;

import android.animation.ValueAnimator;
import android.app.NotificationManager;
import android.app.UiModeManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import com.dortavan.dormi.BmApp;

import java.util.UUID;

/**
 * The app's settings, kept in its default SharedPreferences file ("<package>_preferences").
 * BmApp.onCreate reads every value once into the fields; the setters change a field and write
 * it back under its key.
 */
public final class AppSettings {
    public final Context context;

    /** Set once when BmApp has read the settings. */
    public boolean initialized;

    // ---- terms, rating and paid state ----
    public boolean termsAccepted;                 // "termsok"
    public boolean termsConsiderForConsent;       // "terms_consider_for_consent"
    public long flagSetTime;                      // "n4rls", -1 when unset
    public long flagCheckTime;                    // "n4rlr", -1 when unset
    public boolean do1;                           // "do1"
    public int creditType;                        // "credit_type", stored by name
    public int creditAmount;                      // "credit_amount"
    public boolean alphabetStatus;                // "alphabet_status": purchase seen as active
    public boolean alphabetStatus2;               // "alphabet_status2": free allowance
    public boolean premium;                       // "premium"
    public int purchaseState;                     // "purchase_state": 1 purchase, 2 subscription, 3 lapsed
    public boolean legacyMode;                    // "legacy_mode"
    public boolean purchaseConfirmed;             // "purchase_confirmed"
    public int uidConsent;                        // "uid_consent", stored as index
    public boolean uidRequestEea;                 // "uid_request_eea"
    public boolean uidRequestEeaSet;              // "uid_request_eea_set"
    public String consentDetails;                 // "consent_details"
    public int syncStatus;                        // "sync_status"

    // ---- usage ----
    public int totalMonitoringTime;               // "total_monitoring_time", minutes
    public int totalMonitoringSessions;           // "total_monitoring_sessions"

    // ---- device ----
    public String deviceName;                     // "pref_device_name"
    public UUID peerId;                           // "peer_id"
    public PeerRole lastMode;                     // "last_mode", stored by ordinal

    // ---- audio ----
    public boolean childMicAutoSensitivity;       // "child_mic_auto_sensitivity"
    public int childMicSensitivity;               // "child_mic_sens_man_val"
    public boolean parentMicAutoSensitivity;      // "parent_mic_auto_sensitivity"
    public int parentMicSensitivity;              // "parent_mic_sens_man_val"
    public BeepTone beepTone;                     // "beep_on_baby_crying_tone"
    public boolean beepDuringCallEnabled;         // "beep_during_call_enabled"
    public boolean vibrateOnCryingEnabled;        // "vibrate_on_baby_crying_enabled"
    public int lastUsedAudioSource;               // "last_used_audio_source"
    public String alarmRingtoneUri;               // "alarm_ringtone_uri", null for the default
    public LinkItem selectedRingtone;             // the alarm ringtone, resolved on first use
    public boolean audioErrorDuringLastSession;   // "audio_err_during_last_session"
    public int audioErrorCode;                    // "audio_err_during_last_session_ec"
    /** Sample rate of the audio capture, in Hz. */
    public int sampleRate = 16000;

    // ---- sensors, video and camera ----
    public boolean ambientTemperatureEnabled;     // "ambient_temperature_enabled"
    public boolean exposureControlEnabled;        // "exposure_control_enabled"
    public TemperatureScale temperatureScale;     // "temperature_scale"
    public boolean videoEnabled;                  // "video_enabled"
    public boolean cameraPermissionGranted;
    public boolean videoViaRoaming;               // "video_via_roaming"
    public boolean videoViaMobile;                // "video_via_mobile"
    public boolean hqVideoViaWifi;                // "hq_video_via_wifi"
    public Integer cameraId;                      // "camera_id", -1 when unset
    public boolean videoRecordingKia;             // "video_recording_kia": recording disabled after a failure
    public boolean videoPlaybackKia;              // "video_playback_kia": playback disabled after a failure

    // ---- screen and notifications ----
    public boolean zenEnabled;                    // "zen_enabled"
    public boolean zenHintShown;                  // "zen_hint_shown"
    public boolean wakeUpDeviceOnStreaming;       // "wake_up_device_on_streaming"
    public RecordingDuration connectionLostTimeout; // "connlost_timeout_secs"
    public NightMode nightMode;                   // "night_mode", stored by ordinal
    public boolean suddenDeathDetected;           // "sudden_death_detected"
    /** Whether the system plays animations (off when the user turned animations off). */
    public boolean animationsEnabled = true;

    public AppSettings(final Context context) {
        this.context = context;
    }

    /** The app's default preferences file. */
    public SharedPreferences getPreferences() {
        return context.getSharedPreferences(context.getPackageName() + "_preferences",
                Context.MODE_PRIVATE);
    }

    public SharedPreferences getPrefs() {
        return getPreferences();
    }

    public SharedPreferences preferences() {
        return getPreferences();
    }

    /** Called by BmApp right after it read the fields: reads the rest. */
    public void onLoaded() {
        final SharedPreferences prefs = getPreferences();
        premium = prefs.getBoolean("premium", false);
        purchaseState = prefs.getInt("purchase_state", 0);
        legacyMode = prefs.getBoolean("legacy_mode", false);
        purchaseConfirmed = prefs.getBoolean("purchase_confirmed", false);
        consentDetails = prefs.getString("consent_details", null);
        syncStatus = prefs.getInt("sync_status", 0);
        animationsEnabled = ValueAnimator.areAnimatorsEnabled();
    }

    /** Applies the loaded settings that change how the app looks; run once after loading. */
    public void apply() {
        applyNightMode();
    }

    /** Puts the night mode setting into effect for the app. */
    public void applyNightMode() {
        final int mode = nightMode.value;
        if (Build.VERSION.SDK_INT >= 31) {
            final UiModeManager uiModeManager =
                    (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
            uiModeManager.setApplicationNightMode(mode);
            return;
        }
        final Resources res = context.getResources();
        final Configuration config = new Configuration(res.getConfiguration());
        final int night;
        if (mode == UiModeManager.MODE_NIGHT_YES) {
            night = Configuration.UI_MODE_NIGHT_YES;
        } else if (mode == UiModeManager.MODE_NIGHT_NO) {
            night = Configuration.UI_MODE_NIGHT_NO;
        } else {
            night = Resources.getSystem().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        }
        config.uiMode = (config.uiMode & ~Configuration.UI_MODE_NIGHT_MASK) | night;
        res.updateConfiguration(config, res.getDisplayMetrics());
    }

    /** Device name used until the user names the device: maker and model, e.g. "Acme X1". */
    public static String defaultDeviceName() {
        final String manufacturer = Build.MANUFACTURER;
        final String model = Build.MODEL;
        if (model == null || model.isEmpty()) {
            return manufacturer;
        }
        if (manufacturer == null || model.toLowerCase().startsWith(manufacturer.toLowerCase())) {
            return model;
        }
        return manufacturer + " " + model;
    }

    // ---- paid state ----

    public boolean isPremium() {
        return premium;
    }

    public void setPremium(final boolean premium) {
        if (this.premium != premium) {
            this.premium = premium;
            getPreferences().edit().putBoolean("premium", premium).apply();
        }
    }

    public void setPurchaseState(final int purchaseState) {
        if (this.purchaseState != purchaseState) {
            this.purchaseState = purchaseState;
            getPreferences().edit().putInt("purchase_state", purchaseState).apply();
        }
    }

    /** Forgets the paid state kept from the legacy (pre-account) purchase check. */
    public void resetState() {
        legacyMode = false;
        premium = false;
        purchaseState = 0;
        getPreferences().edit().putBoolean("legacy_mode", false).putBoolean("premium", false)
                .putInt("purchase_state", 0).apply();
    }

    /** Records that the store confirmed the purchase, so the inventory need not be asked again. */
    public void confirmPurchase() {
        purchaseConfirmed = true;
        getPreferences().edit().putBoolean("purchase_confirmed", true).apply();
    }

    /** Stored as its name, which BmApp reads back with ProtoUtil.parseCreditType. */
    public void setCreditType(final int creditType) {
        this.creditType = creditType;
        getPreferences().edit().putString("credit_type", ProtoUtil.creditTypeName(creditType)).apply();
    }

    /** Referral discounts count only for users that were not given a new-user credit. */
    public boolean referralsEnabled() {
        return creditType == 0 || creditType == 1;
    }

    // ---- consent ----

    /** Whether the user gave consent to the uid (consent value 1). */
    public boolean hasConsent() {
        return uidConsent == 1;
    }

    /** Stored as index into the consent values (value - 1). */
    public void setConsentStatus(final int status) {
        uidConsent = status;
        getPreferences().edit().putInt("uid_consent", ProtoUtil.ordinal(status)).apply();
    }

    public void setConsentDetails(final String details) {
        consentDetails = details;
        getPreferences().edit().putString("consent_details", details).apply();
    }

    public void setSyncStatus(final int status) {
        syncStatus = status;
        getPreferences().edit().putInt("sync_status", status).apply();
    }

    /** The do1 flag is cleared by either answer of the rating dialog. */
    public void setConfirmFlag(final boolean value) {
        do1 = value;
        getPreferences().edit().putBoolean("do1", value).apply();
    }

    public void setDeclineFlag(final boolean value) {
        do1 = value;
        getPreferences().edit().putBoolean("do1", value).apply();
    }

    /** Backups of the account go to the server only with the user's consent. */
    public boolean isBackupAllowed() {
        return hasConsent();
    }

    // ---- audio ----

    /** Sets the child's microphone sensitivity (from the parent), stores it and shows it. */
    public void setMicSensitivity(final int level, final boolean auto) {
        childMicSensitivity = level;
        childMicAutoSensitivity = auto;
        getPreferences().edit().putInt("child_mic_sens_man_val", level)
                .putBoolean("child_mic_auto_sensitivity", auto).apply();
        ((ActivityStateCallback) ServiceLocator.get(ActivityStateCallback.class)).onStateChanged(auto, level);
    }

    /** On the parent: the child's microphone sensitivity as the child reports it, stored and shown. */
    public void updateMicSensitivity(final int level, final boolean auto) {
        parentMicSensitivity = level;
        parentMicAutoSensitivity = auto;
        getPreferences().edit().putInt("parent_mic_sens_man_val", level)
                .putBoolean("parent_mic_auto_sensitivity", auto).apply();
        ((ActivityStateCallback) ServiceLocator.get(ActivityStateCallback.class)).onStateChanged(auto, level);
    }

    public void setBeepDuringCall(final boolean enabled) {
        beepDuringCallEnabled = enabled;
        getPreferences().edit().putBoolean("beep_during_call_enabled", enabled).apply();
    }

    /** Remembers that the last session stopped on an audio error (or that it did not). */
    public void reportAudioError(final boolean error, final MicStatus status) {
        audioErrorDuringLastSession = error;
        audioErrorCode = error && status != null ? status.ordinal() : -1;
        getPreferences().edit().putBoolean("audio_err_during_last_session", error)
                .putInt("audio_err_during_last_session_ec", audioErrorCode).apply();
    }

    /** The child mutes the phone (zen rule) instead of only the alarm stream. */
    public boolean useSilentMode() {
        return zenEnabled;
    }

    /** The alarm ringtone: the stored one, or the system's default alarm sound. */
    public LinkItem getAlarmRingtone() {
        if (selectedRingtone == null) {
            final boolean isDefault = alarmRingtoneUri == null;
            final Uri uri = isDefault
                    ? RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM)
                    : Uri.parse(alarmRingtoneUri);
            final Ringtone ringtone = RingtoneManager.getRingtone(context, uri);
            final String title = ringtone != null ? ringtone.getTitle(context) : uri.toString();
            // LinkItem.isDefault marks the silent entry, and the default alarm is a sound to play
            selectedRingtone = new LinkItem(uri, title, false);
        }
        return selectedRingtone;
    }

    public LinkItem alarmRingtone() {
        return getAlarmRingtone();
    }

    public LinkItem getAlarmSound() {
        return getAlarmRingtone();
    }

    // ---- video ----

    /** Disables video playback after a playback failure. */
    public void setVideoDisabled(final boolean disabled) {
        videoPlaybackKia = disabled;
        getPreferences().edit().putBoolean("video_playback_kia", disabled).apply();
    }

    /** Disables video recording after a recording failure. */
    public void setVideoRecDisabled(final boolean disabled) {
        videoRecordingKia = disabled;
        getPreferences().edit().putBoolean("video_recording_kia", disabled).apply();
    }

    /** Remembers the camera chosen for streaming. */
    public void setCameraIndex(final int index) {
        cameraId = index;
        getPreferences().edit().putInt("camera_id", index).apply();
    }

    /** Video is sent compressed (low quality) unless high quality over Wi-Fi is on. */
    public boolean isCompressionEnabled() {
        return !hqVideoViaWifi;
    }

    /** The monitoring service also keeps the camera while video is enabled and allowed. */
    public boolean isKeepAliveEnabled() {
        return videoEnabled && cameraPermissionGranted;
    }

    // ---- screen and notifications ----

    public boolean isZenEnabled() {
        return zenEnabled;
    }

    public void setZenEnabled(final boolean enabled) {
        zenEnabled = enabled;
        getPreferences().edit().putBoolean("zen_enabled", enabled).apply();
    }

    /** Whether the app may change the do-not-disturb policy. */
    public boolean getZenPermissionState() {
        final NotificationManager nm =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        return nm.isNotificationPolicyAccessGranted();
    }

    /** Whether the app may show full-screen notifications (needed to wake the screen). */
    public boolean getFullScreenPermissionState() {
        if (Build.VERSION.SDK_INT < 34) {
            return true;
        }
        final NotificationManager nm =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        return nm.canUseFullScreenIntent();
    }

    public boolean isWakeUpOnNoise() {
        return wakeUpDeviceOnStreaming;
    }

    public void setWakeUpOnNoise(final boolean enabled) {
        wakeUpDeviceOnStreaming = enabled;
        getPreferences().edit().putBoolean("wake_up_device_on_streaming", enabled).apply();
    }

    public boolean keepScreenOnWhileStreaming() {
        return wakeUpDeviceOnStreaming;
    }

    /** Monitoring may be switched on only after the terms were accepted. */
    public boolean isMonitorEnabled() {
        return termsAccepted;
    }
}
