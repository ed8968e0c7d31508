package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.dortavan.dormi.BmApp;
import com.dortavan.dormi.security.GroupSecret;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;

/**
 * Loads and persists the group secret and the automation-control
 * settings.
 *
 * <p>
 * Secrets live in
 * {@code getSharedPreferences("secrets_v1", MODE_PRIVATE)},
 * wrapped by {@link KeystoreCipher}. If wrapping fails, they are
 * stored in plaintext instead. Installs that do not yet have
 * {@code secrets_v1} are migrated from the default
 * {@code _preferences} file on the first {@link #load()}.
 */
public final class PairingSecretStore {

    public static final Logger2 LOG = new Logger2(PairingSecretStore.class);

    /**
     * Renaming this file makes load() find no "initialized" flag and read the legacy file, whose
     * entries an earlier migration already removed, so a new group secret would be generated and
     * the device marked unpaired.
     */
    private static final String SECRETS_PREF_FILE = "secrets_v1";

    /**
     * Serialized blob: version(4) + uuid(16) +
     * 4 longs (randomA/B/C/D ×8 bytes each) = 4 + 16 +
     * 32 = 52 bytes.
     */
    private static final int SERIALIZED_LEN_V2 = 4 + 16 + 8 * 4;

    /**
     * Maximum number of candidates tried by
     * {@link #generateSecret()}. Beyond the cap the last
     * candidate is accepted.
     */
    private static final int FIRST_INIT_REROLL_ATTEMPTS = 32;

    public final BmApp app;

    /** Current group secret. */
    public volatile GroupSecret secret;

    /** Whether the group secret is stored keystore-wrapped under {@code gsw}. */
    public volatile boolean secretWrapped;

    /**
     * Cached Base64-encoded Keystore blob for the current
     * {@link #secret}; {@code null} while not known.
     */
    public volatile String wrappedSecret;

    /** Whether automation control is enabled. Off by default. */
    public volatile boolean automationControlEnabled;

    /**
     * Current automation-control secret, at most 30
     * characters long.
     */
    public volatile String automationSecret;

    /**
     * Cached Base64-encoded Keystore blob for the current
     * {@link #automationSecret}; {@code null} while not known.
     */
    public volatile String wrappedAutomationSecret;

    /** Whether automation exposure is enabled. Off by default. */
    public volatile boolean automationExposeEnabled;

    /**
     * Whether this device is paired. Read at {@link #load()}
     * from the {@code device_paired} pref and cleared there
     * whenever a new group secret has to be generated.
     */
    public volatile boolean devicePaired;

    /**
     * The video quality setting (the most the peers machine allows), as the settings' video rows
     * set it: HIGH_QUALITY with HQ video via Wi-Fi, else LOW_QUALITY.
     */
    public volatile StreamState quality = StreamState.LOW_QUALITY;

    /**
     * Whether {@link #load} found that the group secret has to
     * be written (again) to {@code secrets_v1}.
     */
    public boolean regenerated;

    /**
     * Whether {@link #load} found that the automation secret has
     * to be written (again) to {@code secrets_v1}.
     */
    public boolean automationNeedsRewrap;

    public boolean reset;

    public boolean dirty;

    public final CountDownLatch initLatch = new CountDownLatch(1);

    /** Set when the worker starts loading, so {@link #load} runs at most once. */
    public boolean initCalled;

    /** Set when BmApp.initialize starts waiting for the load, which it does once. */
    public boolean initAwaited;

    public volatile Throwable failure;

    /**
     * @param app application context.
     */
    public PairingSecretStore(final BmApp app) {
        this.app = app;
    }

    /**
     * Pick a fresh {@link GroupSecret} and register it with
     * {@link SiblingRegistry}.
     *
     * <p>
     * If the registry does not accept the candidate, a new one
     * is generated, up to {@link #FIRST_INIT_REROLL_ATTEMPTS}
     * candidates in total; after that the last candidate is
     * returned anyway.
     */
    public static GroupSecret generateSecret() {
        final SiblingRegistry registry = SiblingRegistry.getInstance();
        GroupSecret latest = null;
        for (int attempt = 1; attempt <= FIRST_INIT_REROLL_ATTEMPTS; ++attempt) {
            final GroupSecret candidate = GroupSecret.generate();
            latest = candidate;
            final int result = registry.register(
                    BmApp.app.getPackageName(), candidate.getShortHex(),
                    candidate.getDigest());
            // Only a result of 0 accepts the candidate; any other value rolls a new one.
            if (result == 0) {
                return candidate;
            }
        }
        // The message repeats the cap as a literal, so it has to be changed together with
        // FIRST_INIT_REROLL_ATTEMPTS.
        LOG.debug("first-init re-roll exceeded 32 attempts; accepting last candidate");
        return latest;
    }

    /**
     * Decode a serialized {@link GroupSecret}.
     *
     * @param blob 52-byte payload.
     * @return the decoded secret, or {@code null} if the
     *         blob doesn't match the layout, has a version
     *         below 2 or has all random parts zero.
     */
    public static GroupSecret deserializeSecret(final byte[] blob) {
        // The length check comes first so the fixed sequence of getInt/getLong reads below can
        // never run past the end of the buffer.
        if (blob == null || blob.length != SERIALIZED_LEN_V2) {
            return null;
        }
        final ByteBuffer bb = ByteBuffer.wrap(blob);
        // Both methods use ByteBuffer's default big-endian order; changing the order on one side
        // only would make stored blobs unreadable.
        final int version = bb.getInt();
        if (version < 2) {
            return null;
        }
        final UUID uuid = new UUID(bb.getLong(), bb.getLong());
        final long randomA = bb.getLong();
        final long randomB = bb.getLong();
        final long randomC = bb.getLong();
        final long randomD = bb.getLong();
        // A blob whose four random parts are all zero is treated as unusable, and load() then
        // generates a new secret.
        if (randomA == 0 && randomB == 0 && randomC == 0 && randomD == 0) {
            return null;
        }
        return GroupSecret.create(uuid.toString(), randomA, randomB, randomC, randomD);
    }

    /**
     * Serialize a {@link GroupSecret} to the layout read by
     * {@link #deserializeSecret(byte[])}.
     */
    public static byte[] serializeSecret(final GroupSecret s) {
        final UUID uuid = s.uuid;
        // The field order must match deserializeSecret: 4 + 8 + 8 + 4 × 8 = 52 bytes, which fills
        // the buffer exactly.
        final ByteBuffer bb = ByteBuffer.allocate(SERIALIZED_LEN_V2);
        bb.putInt(s.version);
        bb.putLong(uuid.getMostSignificantBits());
        bb.putLong(uuid.getLeastSignificantBits());
        bb.putLong(s.randomA);
        bb.putLong(s.randomB);
        bb.putLong(s.randomC);
        bb.putLong(s.randomD);
        return bb.array();
    }

    /**
     * Returns the {@link ClientInfo} key of the current secret,
     * creating and caching it on the secret on first use.
     */
    public final ClientInfo getGroupKey() {
        // The volatile field is read once so the lock and the cached key refer to the same secret
        // even if secret is replaced meanwhile. Locking on that secret creates at most one key per
        // secret.
        final GroupSecret current = secret;
        ClientInfo key;
        synchronized (current) {
            key = current.cache;
            if (key == null) {
                key = new ClientInfo(current.getDigest());
                current.cache = key;
            }
        }
        return key;
    }

    /** Shared bookkeeping prefs accessor. */
    public final SharedPreferences getSecretPrefs() {
        return app.getSharedPreferences(SECRETS_PREF_FILE, Context.MODE_PRIVATE);
    }

    /**
     * Reads the secrets from {@code secrets_v1}, or from the
     * legacy {@code _preferences} file if {@code secrets_v1}
     * is not flagged as initialized. In the latter case the
     * state is copied to {@code secrets_v1} and the legacy
     * entries are removed.
     */
    public final void load() {
        final SharedPreferences sp = getSecretPrefs();
        // This flag is only written by the commit at the end of migration, so a crash before that
        // commit repeats the migration from the legacy file.
        final boolean alreadyInitialized = sp.getBoolean("initialized", false);

        final SharedPreferences legacy;
        if (alreadyInitialized) {
            // After migration the same key names are read from secrets_v1 itself.
            legacy = sp;
        } else {
            legacy = app.getSharedPreferences(
                    app.getPackageName() + "_preferences", Context.MODE_PRIVATE);
        }

        // Read before the secret is loaded because every branch that generates a new secret forces
        // this back to false.
        devicePaired = legacy.getBoolean("device_paired", false);

        // ---- Group secret load ------------------------------
        secretWrapped = false;
        final String wrapped = legacy.getString("gsw", null);
        GroupSecret cand = null;
        if (wrapped != null) {
            try {
                // Base64.decode throws IllegalArgumentException on malformed text; it is caught
                // below together with unwrap failures.
                final byte[] inner = KeystoreCipher.unwrap(Base64.decode(wrapped, Base64.NO_WRAP));
                cand = deserializeSecret(inner);
                if (cand != null) {
                    secretWrapped = true;
                    // Re-use the stored blob as the cached
                    // wrapped form of the loaded secret.
                    wrappedSecret = wrapped;
                } else {
                    ErrorReporter.report(
                            new IllegalStateException("groupsecret-wrapped-decode-failed"), null);
                }
            } catch (GeneralSecurityException | IllegalArgumentException e) {
                ErrorReporter.report(
                        new IllegalStateException("groupsecret-wrapped-decrypt-failed", e), null);
            }
            if (cand == null) {
                // The stored secret can't be used: start over
                // with a new secret as an unpaired device.
                devicePaired = false;
                regenerated = true;
                cand = generateSecret();
            }
        } else {
            // Either a first run or a secret stored as
            // discrete plaintext fields.
            final String uuidStr = legacy.getString("st", null);
            // A record without "gsv" defaults to version 1 and is replaced.
            final int version = legacy.getInt("gsv", 1);
            final long randomA = legacy.getLong("gsa", 0);
            final long randomB = legacy.getLong("gsb", 0);
            final long randomC = legacy.getLong("gsc", 0);
            final long randomD = legacy.getLong("gsd", 0);
            // A plaintext version-2 secret is kept, but regenerated is set so it is written again,
            // wrapped if possible.
            if (uuidStr != null && version >= 2) {
                regenerated = true;
                cand = GroupSecret.create(uuidStr, randomA, randomB, randomC, randomD);
            } else if (uuidStr != null) {
                // Version 1 secrets are replaced by a new one.
                ErrorReporter.report(
                        new IllegalStateException("groupsecret-v1-force-rolled-on-load"), null);
                devicePaired = false;
                regenerated = true;
                cand = generateSecret();
            } else {
                // No secret stored yet: generate the initial one.
                devicePaired = false;
                regenerated = true;
                cand = generateSecret();
            }
        }
        secret = cand;

        // ---- Automation-server load -------------------------
        automationControlEnabled = legacy.getBoolean("automation_control_enabled", false);
        final String wrappedAutomation = legacy.getString("automation_control_secret_w", null);
        String plainAutomation = null;
        if (wrappedAutomation != null) {
            try {
                final byte[] inner = KeystoreCipher.unwrap(Base64.decode(wrappedAutomation, Base64.NO_WRAP));
                plainAutomation = new String(inner, StandardCharsets.UTF_8);
                // The stored blob becomes the cache, so storeAutomationSecret writes it back
                // without a Keystore round-trip.
                wrappedAutomationSecret = wrappedAutomation;
            } catch (GeneralSecurityException | IllegalArgumentException e) {
                ErrorReporter.report(
                        new IllegalStateException("automation-secret-wrapped-decrypt-failed", e), null);
                // plainAutomation stays null here, so the rewrap stores null, which removes both
                // automation secret entries.
                automationNeedsRewrap = true;
            }
        } else {
            // Secret stored in plaintext, if at all.
            plainAutomation = legacy.getString("automation_control_secret", null);
            if (plainAutomation != null) {
                automationNeedsRewrap = true;
            }
        }
        // Longer secrets are truncated to 30 chars; the
        // truncated value has to be written back.
        automationSecret = plainAutomation;
        automationExposeEnabled = legacy.getBoolean("automation_expose_enabled", false);
        // Truncation clears the cached blob because the blob still holds the full-length text, and
        // storeAutomationSecret would otherwise write it back unchanged.
        if (automationSecret != null && automationSecret.length() > 30) {
            automationSecret = automationSecret.substring(0, 30);
            wrappedAutomationSecret = null;
            automationNeedsRewrap = true;
        }

        // ---- Commit + GC the legacy bookkeeping -------------
        if (!alreadyInitialized) {
            // Write the state to secrets_v1, then drop the
            // migrated entries from _preferences.
            final SharedPreferences.Editor e = getSecretPrefs().edit();
            // secret must already be assigned here: storeSecret caches the new blob only when its
            // argument is the current secret.
            storeSecret(e, secret);
            e.putBoolean("device_paired", devicePaired);
            e.putBoolean("automation_control_enabled", automationControlEnabled);
            storeAutomationSecret(e, automationSecret);
            e.putBoolean("automation_expose_enabled", automationExposeEnabled);
            e.putBoolean("initialized", true);
            // commit() writes synchronously, so secrets_v1 is on disk before the legacy entries
            // are removed by the asynchronous apply() below.
            if (!e.commit()) {
                return;
            }

            legacy.edit()
                    .remove("gsv").remove("st").remove("gsa").remove("gsb")
                    .remove("gsc").remove("gsd").remove("gsw")
                    .remove("device_paired")
                    .remove("automation_control_secret")
                    .remove("automation_control_secret_w")
                    .remove("automation_control_enabled")
                    .remove("automation_expose_enabled")
                    .apply();
        } else if (regenerated || automationNeedsRewrap) {
            // Already migrated, but at least one secret has to
            // be written again.
            if (regenerated) {
                // Each secret uses its own editor and apply(), so the two writes are independent
                // of each other.
                final SharedPreferences.Editor e = getSecretPrefs().edit();
                storeSecret(e, secret);
                e.putBoolean("device_paired", devicePaired);
                e.apply();
            }
            if (automationNeedsRewrap) {
                final SharedPreferences.Editor e = getSecretPrefs().edit();
                storeAutomationSecret(e, automationSecret);
                e.apply();
            }
        }

    }

    /**
     * The user set the automation secret (settings): it is kept, stored wrapped anew, and the
     * automation listeners hear of it on the UI thread.
     */
    public final void setAutomationSecret(final String plainSecret) {
        automationSecret = plainSecret;
        wrappedAutomationSecret = null;
        final SharedPreferences.Editor e = getSecretPrefs().edit();
        storeAutomationSecret(e, plainSecret);
        e.apply();
        BmApp.uiHandler.post(new TaskRunnable2(this, (byte) 7));
    }

    /**
     * Write the given automation secret into the given
     * secrets-prefs editor, preferring its Keystore-wrapped
     * form.
     *
     * <p>Branches: a {@code null} or empty secret removes the
     * stored one; a cached wrapped blob is written as is;
     * otherwise the secret is wrapped, and if wrapping fails it
     * is stored in plaintext under
     * {@code automation_control_secret}.
     *
     * <p>The caller is responsible for committing or applying
     * {@code e}.
     *
     * @param e open editor on {@code secrets_v1}.
     */
    public final void storeAutomationSecret(final SharedPreferences.Editor e,
            final String plainSecret) {
        // The plaintext entry is always cleared first, so a cached or newly wrapped blob never
        // leaves a plaintext copy behind.
        e.remove("automation_control_secret");
        if (plainSecret == null || plainSecret.isEmpty()) {
            e.remove("automation_control_secret_w");
            wrappedAutomationSecret = null;
            return;
        }

        // 1. Cache fast path — same wrapped blob, no Keystore
        // round-trip.
        if (wrappedAutomationSecret != null) {
            // The cached blob is written whatever plainSecret is, so a caller that changes the
            // secret must clear wrappedAutomationSecret first, as load() does when it truncates.
            e.putString("automation_control_secret_w", wrappedAutomationSecret);
            return;
        }

        // 2. First-time wrap.
        try {
            final byte[] wrapped = KeystoreCipher.wrap(plainSecret.getBytes(StandardCharsets.UTF_8));
            final String wrappedStr = Base64.encodeToString(wrapped, Base64.NO_WRAP);
            e.putString("automation_control_secret_w", wrappedStr);
            // The blob is cached only for the current secret, so storing some other value leaves
            // the cache of the current one unchanged.
            if (plainSecret.equals(automationSecret)) {
                wrappedAutomationSecret = wrappedStr;
            }
        } catch (GeneralSecurityException ex) {
            // Keystore unavailable — keep the secret in
            // plaintext under the unwrapped key.
            ErrorReporter.report(new IllegalStateException("automation-secret-wrap-failed-falling-back-to-plaintext", ex), null);
            // The wrapped entry is removed because load() prefers it whenever it is present and
            // would otherwise ignore this plaintext value.
            e.remove("automation_control_secret_w");
            e.putString("automation_control_secret", plainSecret);
        }
    }

    /**
     * Write {@code s} into the given secrets-prefs editor,
     * preferring its Keystore-wrapped form.
     *
     * <p>Three branches, top-to-bottom:
     * <ol>
     *   <li>{@link #wrappedSecret} is set — write the cached
     *       blob without touching the Keystore.</li>
     *   <li>Otherwise wrap {@code s} into a new Base64 blob and
     *       write it, caching it if {@code s} is the current
     *       {@link #secret}.</li>
     *   <li>If wrapping fails, write the plaintext discrete
     *       fields.</li>
     * </ol>
     *
     * <p>The caller is responsible for committing or applying
     * {@code e}.
     *
     * @param e open editor on {@code secrets_v1}.
     */
    public final void storeSecret(final SharedPreferences.Editor e, final GroupSecret s) {
        // The cache is assumed to match s; a caller that replaces the secret must clear
        // wrappedSecret first.
        if (wrappedSecret != null) {
            e.putString("gsw", wrappedSecret);
            // The discrete fields are removed so that only one form of the secret is persisted.
            e.remove("gsv").remove("st").remove("gsa").remove("gsb")
                    .remove("gsc").remove("gsd");
            secretWrapped = true;
            return;
        }
        try {
            final byte[] raw = serializeSecret(s);
            final byte[] wrapped = KeystoreCipher.wrap(raw);
            final String wrappedStr = Base64.encodeToString(wrapped, Base64.NO_WRAP);
            e.putString("gsw", wrappedStr);
            e.remove("gsv").remove("st").remove("gsa").remove("gsb")
                    .remove("gsc").remove("gsd");
            secretWrapped = true;
            if (s == secret) {
                wrappedSecret = wrappedStr;
            }
        } catch (GeneralSecurityException ex) {
            ErrorReporter.report(new IllegalStateException("groupsecret-wrap-failed-falling-back-to-plaintext", ex), null);
            // load() prefers "gsw" whenever it is present, so it must be removed or these
            // plaintext fields would never be read.
            e.remove("gsw");
            e.putInt("gsv", s.version);
            e.putString("st", s.uuidText);
            e.putLong("gsa", s.randomA);
            e.putLong("gsb", s.randomB);
            e.putLong("gsc", s.randomC);
            e.putLong("gsd", s.randomD);
            secretWrapped = false;
        }
    }

}
