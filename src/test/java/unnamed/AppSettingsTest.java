package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** AppSettings rules the startup load (BmApp.onCreate) and the jobs J1/J2 and billing rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppSettingsTest {

    private static SharedPreferences appPrefs(Context context) {
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    /**
     * J1/J2: ClickDispatcher writes termsok / terms_consider_for_consent and BmActivity writes
     * last_mode through getPreferences(); BmApp (line 669) and PairingSecretStore open the same
     * "<package>_preferences" file by name.
     */
    @Test
    public void settingsLiveInTheDefaultPreferencesFile() {
        final Context context = RuntimeEnvironment.getApplication();
        final AppSettings settings = new AppSettings(context);
        assertSame(appPrefs(context), settings.getPreferences());
        settings.getPreferences().edit().putBoolean("termsok", true).putInt("last_mode", 1).commit();
        assertTrue(appPrefs(context).getBoolean("termsok", false));
        assertEquals(1, appPrefs(context).getInt("last_mode", 0));
    }

    /**
     * Consent is stored as an index (value - 1), which BmApp maps back through
     * ProtoUtil.ordinals(3); only value 1 counts as consent (backups allowed).
     * The credit type is stored by name, which BmApp parses back with ProtoUtil.parseCreditType;
     * only types 0/1 earn referral discounts.
     */
    @Test
    public void consentAndCreditTypeSurviveARestart() {
        final Context context = RuntimeEnvironment.getApplication();
        final AppSettings settings = new AppSettings(context);

        settings.setConsentStatus(1);
        assertTrue(settings.hasConsent());
        assertTrue(settings.isBackupAllowed());
        int index = appPrefs(context).getInt("uid_consent", 2);
        assertEquals(1, ProtoUtil.ordinals(3)[index]);
        settings.setConsentStatus(2);
        assertFalse(settings.isBackupAllowed());
        index = appPrefs(context).getInt("uid_consent", 2);
        assertEquals(2, ProtoUtil.ordinals(3)[index]);

        settings.setCreditType(3);
        assertFalse(settings.referralsEnabled());
        assertEquals(3, ProtoUtil.parseCreditType(appPrefs(context).getString("credit_type", null)));
        settings.creditType = 1;
        assertTrue(settings.referralsEnabled());
    }

    /**
     * Billing (PolicyAcceptHandler): premium and purchase state are stored and read back by
     * onLoaded after a restart; resetState forgets the legacy paid state in memory and on disk.
     */
    @Test
    public void paidStateIsStoredReloadedAndReset() {
        final Context context = RuntimeEnvironment.getApplication();
        final AppSettings settings = new AppSettings(context);
        settings.setPremium(true);
        settings.setPurchaseState(2);
        settings.confirmPurchase();

        final AppSettings reloaded = new AppSettings(context);
        reloaded.onLoaded();
        assertTrue(reloaded.isPremium());
        assertEquals(2, reloaded.purchaseState);
        assertTrue(reloaded.purchaseConfirmed);

        reloaded.legacyMode = true;
        reloaded.resetState();
        assertFalse(reloaded.isPremium());
        assertEquals(0, reloaded.purchaseState);
        final AppSettings again = new AppSettings(context);
        again.onLoaded();
        assertFalse(again.isPremium());
        assertEquals(0, again.purchaseState);
        assertFalse(again.legacyMode);
    }

    /** AudioRecordingMonitor: an audio error keeps the status ordinal, a clean session stores -1. */
    @Test
    public void audioErrorOfTheLastSessionIsStored() {
        final Context context = RuntimeEnvironment.getApplication();
        final AppSettings settings = new AppSettings(context);
        settings.reportAudioError(true, MicStatus.MIC_MUTED);
        assertTrue(appPrefs(context).getBoolean("audio_err_during_last_session", false));
        assertEquals(MicStatus.MIC_MUTED.ordinal(), appPrefs(context).getInt("audio_err_during_last_session_ec", -2));
        settings.reportAudioError(false, MicStatus.MIC_MUTED);
        assertFalse(appPrefs(context).getBoolean("audio_err_during_last_session", true));
        assertEquals(-1, appPrefs(context).getInt("audio_err_during_last_session_ec", -2));
    }
}
