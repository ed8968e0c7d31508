package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.dortavan.dormi.BmApp;
import com.dortavan.dormi.security.GroupSecret;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/**
 * The group secret a pairing stores must come back on the next start (and the device
 * count as paired); a reset stores a new secret and unpairs. Robolectric has no AndroidKeyStore,
 * so the plaintext fallback of {@link PairingSecretStore} is what runs here.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PairingSecretStoreTest {
    private final Application context = RuntimeEnvironment.getApplication();
    private BmApp bmApp;

    @Before
    public void setUp() {
        // generateSecret() and DevicePairingTask read BmApp.app, GroupSecretSender posts to
        // BmApp.mainHandler; a plain Application leaves both null. BmApp's onCreate needs native
        // libraries, so an unstarted BmApp on the test's context stands in.
        bmApp = new BmApp();
        shadowOf(bmApp).callAttach(context);
        BmApp.app = bmApp;
        BmApp.mainHandler = new Handler(Looper.getMainLooper());
        SiblingRegistry.sInstance = null;
    }

    @After
    public void tearDown() {
        BmApp.app = null;
        BmApp.mainHandler = null;
        BmApp.secretsPrefs = null;
        SiblingRegistry.sInstance = null;
    }

    @Test
    public void pairedSecretIsReadBackOnRestartAndResetUnpairs() {
        // Start as BmApp does: a store on a fresh install generates an unpaired secret.
        final PairingSecretStore store = new PairingSecretStore(bmApp);
        BmApp.secretsPrefs = store;
        store.load();
        assertNotNull(store.secret);
        assertFalse(store.devicePaired);

        // Pairing: the joined group's secret is posted as paired (StateHolder -> GroupSecretSender).
        final GroupSecret joined = GroupSecret.generate();
        final List<Integer> statuses = new ArrayList<>();
        GroupSecretSender.postSecret(joined, true, statuses::add);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(1), statuses);

        final PairingSecretStore restarted = new PairingSecretStore(bmApp);
        restarted.load();
        assertEquals(joined, restarted.secret);
        assertEquals(joined.getShortHex(), restarted.secret.getShortHex());
        assertTrue(restarted.devicePaired);

        // A group reset: a new secret posted as unpaired (BindingGroupActionFragment).
        final GroupSecret reset = GroupSecret.generate();
        GroupSecretSender.postSecret(reset, false, statuses::add);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(1, 1), statuses);

        final PairingSecretStore afterReset = new PairingSecretStore(bmApp);
        afterReset.load();
        assertEquals(reset, afterReset.secret);
        assertNotEquals(joined, afterReset.secret);
        assertFalse(afterReset.devicePaired);
    }

    @Test
    public void unusableStoredSecretIsReplacedUnpairedAndReported() {
        // A wrapped blob that cannot be unwrapped (corrupt, or the keystore key is gone).
        secretsPrefs().edit().putBoolean("initialized", true).putBoolean("device_paired", true)
                .putString("gsw", "bm90IGEgd3JhcHBlZCBzZWNyZXQ=").commit();
        final PairingSecretStore store = new PairingSecretStore(bmApp);
        store.load();
        assertNotNull(store.secret);
        assertFalse(store.devicePaired);
        assertLogged("groupsecret-wrapped-decrypt-failed");
        // The replacement is what the next start reads, still unpaired.
        final PairingSecretStore restarted = new PairingSecretStore(bmApp);
        restarted.load();
        assertEquals(store.secret, restarted.secret);
        assertFalse(restarted.devicePaired);

        // A version-1 plaintext secret is not used either.
        final String v1Uuid = UUID.randomUUID().toString();
        secretsPrefs().edit().clear().putBoolean("initialized", true)
                .putBoolean("device_paired", true).putInt("gsv", 1).putString("st", v1Uuid)
                .putLong("gsa", 1).putLong("gsb", 2).putLong("gsc", 3).putLong("gsd", 4).commit();
        final PairingSecretStore v1 = new PairingSecretStore(bmApp);
        v1.load();
        assertNotEquals(v1Uuid, v1.secret.uuidText);
        assertFalse(v1.devicePaired);
        assertLogged("groupsecret-v1-force-rolled-on-load");
    }

    @Test
    public void serializedSecretRoundTripsAndMalformedBlobsAreRefused() {
        // The layout of the wrapped "gsw" entry; the pairing key derivation hashes it too.
        final GroupSecret secret = GroupSecret.generate();
        final byte[] blob = PairingSecretStore.serializeSecret(secret);
        assertEquals(secret, PairingSecretStore.deserializeSecret(blob));

        assertNull(PairingSecretStore.deserializeSecret(Arrays.copyOf(blob, blob.length - 1)));
        final byte[] version1 = blob.clone();
        ByteBuffer.wrap(version1).putInt(0, 1);
        assertNull(PairingSecretStore.deserializeSecret(version1));
        final byte[] noRandom = blob.clone();
        Arrays.fill(noRandom, 20, 52, (byte) 0);
        assertNull(PairingSecretStore.deserializeSecret(noRandom));
    }

    @Test
    public void legacyInstallMigratesPairedAndAutomationSecretRoundTripsAndIsRemoved() {
        // An install from before secrets_v1: plaintext secret and settings in _preferences.
        final GroupSecret joined = GroupSecret.generate();
        final String longAutomation = "0123456789abcdefghijklmnopqrstuvwxyz";
        final SharedPreferences legacy = context.getSharedPreferences(
                context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
        legacy.edit().putBoolean("device_paired", true).putInt("gsv", 2)
                .putString("st", joined.uuidText).putLong("gsa", joined.randomA)
                .putLong("gsb", joined.randomB).putLong("gsc", joined.randomC)
                .putLong("gsd", joined.randomD).putBoolean("automation_control_enabled", true)
                .putString("automation_control_secret", longAutomation).commit();

        final PairingSecretStore store = new PairingSecretStore(bmApp);
        store.load();
        assertEquals(joined, store.secret);
        assertTrue(store.devicePaired);
        assertEquals(longAutomation.substring(0, 30), store.automationSecret);
        assertTrue(legacy.getAll().isEmpty());

        // Next start reads the migrated state from secrets_v1.
        final PairingSecretStore restarted = new PairingSecretStore(bmApp);
        restarted.load();
        assertEquals(joined, restarted.secret);
        assertTrue(restarted.devicePaired);
        assertTrue(restarted.automationControlEnabled);
        assertEquals(longAutomation.substring(0, 30), restarted.automationSecret);

        // Setting the automation secret to null removes it from storage.
        final SharedPreferences.Editor edit = restarted.getSecretPrefs().edit();
        restarted.storeAutomationSecret(edit, null);
        edit.commit();
        final PairingSecretStore cleared = new PairingSecretStore(bmApp);
        cleared.load();
        assertNull(cleared.automationSecret);
        assertFalse(secretsPrefs().contains("automation_control_secret"));
        assertFalse(secretsPrefs().contains("automation_control_secret_w"));
    }

    private SharedPreferences secretsPrefs() {
        return context.getSharedPreferences("secrets_v1", Context.MODE_PRIVATE);
    }

    private static void assertLogged(final String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Logger2.appTag)) {
            if (item.msg.contains(text)) {
                return;
            }
        }
        throw new AssertionError("not reported: " + text);
    }
}
