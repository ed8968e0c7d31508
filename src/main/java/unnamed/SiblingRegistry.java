package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.RemoteCallbackList;
import android.os.RemoteException;

import com.dortavan.dormi.BmApp;
import com.dortavan.dormi.ipc.SiblingGroupBean;
import com.dortavan.dormi.ipc.SiblingGroupView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Per-sibling registry of <code>(hash, label)</code> pairs.
 *
 * <p><b>File-backed storage.</b> Persists to a single
 * <code>SharedPreferences</code> file so the entries survive app restarts.
 *
 * <p><b>Storage format.</b>
 * <ul>
 *   <li>Preferences file name: <code>sibling_registry_v1</code>.</li>
 *   <li>Per-entry key: the sibling's key string (also its callback cookie).</li>
 *   <li>Per-entry value: a JSON array
 *       <code>[&lt;hex hash&gt;, &lt;label-or-null&gt;]</code>.</li>
 *   <li>Reserved key: <code>__fmt_version__</code> stores an
 *       {@link Integer} format version. Read-time mismatches drop the
 *       pre-existing entries.</li>
 * </ul>
 *
 * <p><b>Threading.</b> Synchronized on a single lock; {@link #snapshot}
 * copies the entries out under the lock before building the views.
 * Mutations run the SharedPreferences write inside the lock.
 */
public final class SiblingRegistry {

    /** Process-lifetime singleton. See {@link #getInstance()}. */
    public static volatile SiblingRegistry sInstance;

    /**
     * Every mutation of beans and every persist() runs while holding this lock; broadcasts run
     * after it is released.
     */
    public final Logger2 log = new Logger2(SiblingRegistry.class);
    public final Object lock = new Object();
    public final SharedPreferences prefs;

    /**
     * Keyed by keyHex (String) to SiblingGroupBean. Insertion order is kept, so entries loaded at
     * startup come out sorted by key and later additions follow in the order they were made.
     */
    public final LinkedHashMap beans = new LinkedHashMap<>();
    /** Local observers notified after every broadcast. */
    public final CopyOnWriteArrayList<SiblingObserver> observers =
            new CopyOnWriteArrayList<>();
    /**
     * Each listener is registered with its keyHex as cookie, which the broadcasts compare against
     * to skip the entry's own listeners.
     */
    public final RemoteCallbackList<GroupRegistryListenerStub> callbacks =
            new RemoteCallbackList<>();

    /** Package → user-visible label. */
    public static final Map<String, String> displayNames;
    static {
        LinkedHashMap<String, String> m = new LinkedHashMap<>();
        // Needs at least two entries, or the loop below throws ArrayIndexOutOfBoundsException
        // while the class initialises.
        String[] prods = SiblingApps.KNOWN_SIBLING_PACKAGES;
        // The main package is plain "Dormi"; the next two producer packages
        // get Unicode superscript numbers starting at 2 ("Dormi²", "Dormi³").
        m.put("com.dortavan.dormi", "Dormi");
        for (int i = 0; i < 2; i++) {
            int v = i + 2;
            // i=0 gives v=2, so the label is "Dormi²"; i=1 gives "Dormi³".
            m.put(prods[i], "Dormi" + toSuperscript(v));
        }
        displayNames = Collections.unmodifiableMap(m);
    }

    /** Encode a non-negative integer using Unicode superscript digits. */
    private static String toSuperscript(int n) {
        final char[] sups = {'\u2070', '\u00B9', '\u00B2', '\u00B3', '\u2074',
                '\u2075', '\u2076', '\u2077', '\u2078', '\u2079'};
        StringBuilder b = new StringBuilder();
        for (char c : Integer.toString(n).toCharArray()) {
            // Expects decimal digits only: a negative n adds '-', whose negative index throws.
            // Example: n=12 becomes "¹²".
            b.append(sups[c - '0']);
        }
        return b.toString();
    }

    /** Build the registry backed by <code>sibling_registry_v1</code>; load + validate. */
    public SiblingRegistry(BmApp ctx) {
        prefs = ctx.getSharedPreferences("sibling_registry_v1", Context.MODE_PRIVATE);
        final Map<String, ?> all = prefs.getAll();
        // An empty file (fresh install) reads as 0, so this branch runs and leaves nothing to
        // clear. The version is only written by the first persist().
        final int fmt = prefs.getInt("__fmt_version__", 0);
        if (fmt != 1) {
            if (!all.isEmpty()) {
                log.warn("sibling registry format v" + fmt
                        + " != v1 — dropping "
                        + all.size() + " entry(ies)");
                // Clears the file and leaves beans empty, so a mismatched file loads as an empty
                // registry.
                prefs.edit().clear().apply();
            }
            return;
        }
        // Format-version already matches. Deserialise each entry.
        ArrayList<String> sortedKeys = new ArrayList<>(all.size());
        for (Object k : all.keySet()) {
            String ks = (String) k;
            if ("__fmt_version__".equals(ks)) continue;
            sortedKeys.add(ks);
        }
        // Sorting fixes the load order, because getAll() returns keys in no defined order.
        Collections.sort(sortedKeys);
        for (String keyHex : sortedKeys) {
            Object raw = all.get(keyHex);
            // Values that are not strings are skipped. They stay in the file only until the next
            // persist() rewrites it.
            if (!(raw instanceof String)) continue;
            SiblingGroupBean bean = deserBean((String) raw);
            if (bean != null) beans.put(keyHex, bean);
        }
    }

    public static SiblingRegistry getInstance() {
        SiblingRegistry inst = sInstance;
        if (inst == null) {
            // Double-checked locking. It relies on sInstance being volatile so other threads never
            // see a half-built instance.
            synchronized (SiblingRegistry.class) {
                inst = sInstance;
                if (inst == null) {
                    inst = new SiblingRegistry(BmApp.app);
                    sInstance = inst;
                }
            }
        }
        return inst;
    }

    /**
     * Upsert <code>(hash, label)</code> for <code>keyHex</code> and
     * broadcast {@link GroupRegistryListenerStub#added(SiblingGroupView)}
     * to every bound listener not registered under <code>keyHex</code>.
     *
     * <p>Hash-collision short-circuit: if a different <code>keyHex</code>
     * already owns the requested <code>hash</code>, return without
     * mutating state. Same-key replay is permitted and falls through to
     * the upsert path; the replaced entry's hash is broadcast as removed
     * before the new one is broadcast as added.
     *
     * @return {@code 0} on success; {@code 1} on hash collision against
     *         a different existing key.
     */
    public int register(String keyHex, String label, byte[] hash) {
        SiblingGroupBean old;
        SiblingGroupBean nb;
        synchronized (lock) {
            for (Object othK : beans.keySet()) {
                if (((String) othK).equals(keyHex)) continue; // same-key replay OK
                SiblingGroupBean oth = (SiblingGroupBean) beans.get((String) othK);
                // Hashes are compared by content. A collision returns before any write, so nothing
                // is persisted or broadcast.
                if (Arrays.equals(oth.data, hash)) {
                    return 1;
                }
            }
            nb = new SiblingGroupBean(hash, label);
            old = (SiblingGroupBean) beans.put(keyHex, nb);
            persist();
        }
        // Broadcasting happens outside the lock so listener and observer code never runs while
        // holding it. Unlike backfill, replaying the same hash still sends removed and then added.
        if (old != null) {
            broadcastRemoved(old.data, keyHex);
        }
        broadcastAdded(nb, keyHex);
        return 0;
    }

    /**
     * Broadcast to every listener EXCEPT those registered under
     * <code>skipKeyHex</code> (the entry just written), then notify
     * the local observers.
     */
    public void broadcastAdded(SiblingGroupBean bean, String skipKeyHex) {
        final SiblingGroupView view = new SiblingGroupView(bean,
                skipKeyHex == null ? null : displayNames.get(skipKeyHex));
        // beginBroadcast must be paired with finishBroadcast before another broadcast on this list
        // starts. The finally block guarantees the pairing even if a callback throws.
        synchronized (callbacks) {
            final int n = callbacks.beginBroadcast();
            try {
                for (int i = 0; i < n; i++) {
                    if (skipKeyHex != null
                            && skipKeyHex.equals(callbacks.getBroadcastCookie(i))) {
                        continue;
                    }
                    try {
                        ((GroupRegistryListenerStub) callbacks.getBroadcastItem(i)).added(view);
                    } catch (RemoteException ignored) {
                        // Listener process is gone; skip it.
                    }
                }
            } finally {
                callbacks.finishBroadcast();
            }
        }
        for (SiblingObserver o : observers) {
            try {
                o.listener.onRegistryChanged();
            } catch (RuntimeException ignored) {
                // A misbehaving observer must not break the broadcast loop.
            }
        }
    }

    /** Symmetric counterpart to {@link #broadcastAdded}. */
    public void broadcastRemoved(byte[] hash, String skipKeyHex) {
        synchronized (callbacks) {
            final int n = callbacks.beginBroadcast();
            try {
                for (int i = 0; i < n; i++) {
                    if (skipKeyHex != null
                            && skipKeyHex.equals(callbacks.getBroadcastCookie(i))) {
                        continue;
                    }
                    try {
                        ((GroupRegistryListenerStub) callbacks.getBroadcastItem(i)).removed(hash);
                    } catch (RemoteException ignored) {
                        // Listener process is gone; see broadcastAdded.
                    }
                }
            } finally {
                callbacks.finishBroadcast();
            }
        }
        for (SiblingObserver o : observers) {
            try {
                o.listener.onRegistryChanged();
            } catch (RuntimeException ignored) {
                // See broadcastAdded.
            }
        }
    }

    public void remove(String keyHex) {
        SiblingGroupBean bean;
        synchronized (lock) {
            bean = (SiblingGroupBean) beans.remove(keyHex);
            if (bean != null) persist();
        }
        // Forcefully unregister any callbacks bound to this keyHex. They
        // are collected during the broadcast and unregistered once it has
        // finished.
        List<GroupRegistryListenerStub> doomed = new ArrayList<>();
        // The scan runs even when no entry existed, so listeners are detached for any keyHex
        // passed in.
        synchronized (callbacks) {
            final int n = callbacks.beginBroadcast();
            try {
                for (int i = 0; i < n; i++) {
                    if (keyHex.equals(callbacks.getBroadcastCookie(i))) {
                        doomed.add((GroupRegistryListenerStub) callbacks.getBroadcastItem(i));
                    }
                }
            } finally {
                callbacks.finishBroadcast();
            }
        }
        for (GroupRegistryListenerStub s : doomed) {
            callbacks.unregister(s);
        }
        // The removed notification goes only to other keys' listeners; this key's listeners were
        // already unregistered above.
        if (bean != null) broadcastRemoved(bean.data, keyHex);
    }

    /** Serialise the whole registry to SharedPreferences. Caller holds {@link #lock}. */
    public void persist() {
        final SharedPreferences.Editor e = prefs.edit();
        // Rewrites the whole file each time, so keys no longer in beans disappear. Writing the
        // version here keeps the file loadable by the constructor.
        e.clear();
        e.putInt("__fmt_version__", 1);
        for (Object oe : beans.entrySet()) {
            @SuppressWarnings("unchecked")
            Map.Entry<String, SiblingGroupBean> en = (Map.Entry<String, SiblingGroupBean>) oe;
            e.putString(en.getKey(), serBean(en.getValue()));
        }
        // apply() updates the in-memory preferences at once and writes to disk asynchronously.
        e.apply();
    }

    /**
     * Snapshot of all entries EXCLUDING the one whose key equals
     * {@code excludeKeyHex}, as views carrying each key's display name.
     */
    public ArrayList<SiblingGroupView> snapshot(String excludeKeyHex) {
        final List<String> keyHex;
        final List<SiblingGroupBean> beanList;
        synchronized (lock) {
            keyHex = new ArrayList<>(beans.size());
            beanList = new ArrayList<>(beans.size());
            for (Object oe : beans.entrySet()) {
                @SuppressWarnings("unchecked")
                Map.Entry<String, SiblingGroupBean> en = (Map.Entry<String, SiblingGroupBean>) oe;
                // excludeKeyHex must be non-null; equals is called on it.
                if (excludeKeyHex.equals(en.getKey())) continue;
                keyHex.add(en.getKey());
                beanList.add(en.getValue());
            }
        }
        // The views are built after the lock is released, from the copies taken under it.
        ArrayList<SiblingGroupView> out = new ArrayList<>(beanList.size());
        for (int i = 0; i < beanList.size(); i++) {
            out.add(new SiblingGroupView(beanList.get(i), displayNames.get(keyHex.get(i))));
        }
        return out;
    }

    /**
     * Upsert {@code (newKeyHex → bean)} unless a different key already
     * owns the same hash, in which case the collision is logged and the
     * upsert skipped.
     *
     * <ul>
     *   <li>If {@code newKeyHex} previously held a different hash or label,
     *       broadcast {@code removed} for the old hash to all listeners
     *       except those registered under {@code newKeyHex}.</li>
     *   <li>Broadcast {@link GroupRegistryListenerStub#added(SiblingGroupView)}
     *       for the new hash, skipping {@code newKeyHex} listeners.</li>
     *   <li>When the key already held the same hash and label, nothing is
     *       persisted or broadcast.</li>
     * </ul>
     */
    public void backfill(SiblingGroupBean bean, String newKeyHex) {
        SiblingGroupBean old;
        boolean changed;
        synchronized (lock) {
            for (Object oe : beans.entrySet()) {
                @SuppressWarnings("unchecked")
                Map.Entry<String, SiblingGroupBean> en = (Map.Entry<String, SiblingGroupBean>) oe;
                if (en.getKey().equals(newKeyHex)) continue;
                SiblingGroupBean oth = en.getValue();
                if (Arrays.equals(oth.data, bean.data)) {
                    log.d("backfill collision: " + newKeyHex
                            + " reports same hash as " + en.getKey()
                            + "; skipping upsert");
                    // The collision is only logged; the caller gets no result showing the upsert
                    // was skipped.
                    return;
                }
            }
            old = (SiblingGroupBean) beans.put(newKeyHex, bean);
            // Upserting the same hash and label again is a no-op: no write and no broadcast
            // below. This differs from register.
            changed = old == null || !Arrays.equals(old.data, bean.data)
                    || !Objects.equals(old.label, bean.label);
            if (changed) {
                persist();
            }
        }
        // Drop the old entry if it differed; listeners on newKeyHex are skipped.
        if (old != null && changed) {
            broadcastRemoved(old.data, newKeyHex);
        }
        // Fire added for the new entry unless the upsert kept the same hash and label.
        if (changed) {
            broadcastAdded(bean, newKeyHex);
        }
    }

    // ─── Serialisation helpers ────────────────────────────────────────

    /** Encode {@code bean} as {@code ["<hex hash>", "<label-or-null>"]}. */
    private static String serBean(SiblingGroupBean bean) {
        JSONArray a = new JSONArray();
        // Example: bytes {0x0a, 0xff} are stored as "0aff".
        a.put(new String(toHex(bean.data)));
        a.put(bean.label);  // null entries serialise as JSON null
        return a.toString();
    }

    /**
     * Decode the inverse of {@link #serBean}. Returns null on any
     * shape mismatch so a corrupt entry is silently skipped.
     */
    private static SiblingGroupBean deserBean(String json) {
        try {
            JSONArray a = new JSONArray(json);
            // A missing label element is accepted; only an empty array is rejected.
            if (a.length() < 1) return null;
            byte[] salt = fromHex(a.getString(0));
            if (salt == null) return null;
            String label = null;
            if (a.length() >= 2 && !a.isNull(1)) {
                label = a.getString(1);
                // An empty label saved by serBean loads back as null, so the round trip is not
                // exact for "".
                if ("".equals(label)) label = null;  // collapse empty to null
            }
            return new SiblingGroupBean(salt, label);
        } catch (JSONException ex) {
            return null;
        }
    }

    // ─── Hex helpers ──────────────────────────────────────────────────
    public static final char[] HEX_DIGITS =
            new char[]{'0','1','2','3','4','5','6','7',
                       '8','9','a','b','c','d','e','f'};

    private static char[] toHex(byte[] d) {
        char[] out = new char[d.length * 2];
        for (int i = 0; i < d.length; i++) {
            // The mask stops sign extension. Byte 0xA5 is -91, and shifting it without the mask
            // would index outside HEX_DIGITS.
            int b = d[i] & 0xFF;
            out[i * 2] = HEX_DIGITS[b >>> 4];
            out[i * 2 + 1] = HEX_DIGITS[b & 0x0F];
        }
        return out;
    }

    private static byte[] fromHex(String s) {
        int len = s.length();
        // Odd lengths are rejected. An empty string gives an empty array, not null.
        if ((len & 1) != 0) return null;
        byte[] out = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            // Character.digit also accepts upper-case hex, so "0AFF" decodes the same as "0aff".
            int hi = Character.digit(s.charAt(i), 16);
            int lo = Character.digit(s.charAt(i + 1), 16);
            if (hi < 0 || lo < 0) return null;
            out[i / 2] = (byte) ((hi << 4) | lo);
        }
        return out;
    }
}
