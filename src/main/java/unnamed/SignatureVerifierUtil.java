/*
 * Static helpers sit alongside instance methods for protobuf message lookup. eventFromJson and
 * eventToJson convert a LogEntry to and from JSON with matching key names, and mergeFieldMaps
 * folds one FreezableMap into another with copy-on-write. isGoogleSigned checks a package's
 * signing certificate history against known certificate lists; when the history can't be read, it
 * falls back to findMatchingCertificate on the single legacy signature. The instance methods
 * resolve MessageInfo for GeneratedMessage2 subclasses and copy byte ranges.
 */
package unnamed;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.util.Log;

import com.dortavan.common.Validate;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static helpers for connection log JSON, field map merging and package signature checks.
 */
public final class SignatureVerifierUtil implements MessageInfoSource, ByteRangeCopier {

    public static SignatureVerifierUtil primaryInstance;
    public static SignatureVerifierUtil secondaryInstance;
    public static final SignatureVerifierUtil googleVerifier = new SignatureVerifierUtil();
    public static final SignatureVerifierUtil fallbackVerifier = new SignatureVerifierUtil();

    /**
     * Reads the keys eventToJson writes. JSON keys differ from field names: mode is role, expected
     * is isPrimary, childInitiated is isChild, properlyClosed is isRead, deviceName is peerName,
     * emergencyNumber is subtitle, missedCallName is sender, missedCallNumber is details, message
     * is extra and directly is isSent. A missing type or timestamp throws IllegalStateException
     * wrapping the JSONException.
     */
    public static LogEntry eventFromJson(JSONObject json) {
        try {
            final ConnectionEventType type = ConnectionEventType.valueOf(json.getString("type"));
            LogEntry entry = new LogEntry(type, json.getLong("timestamp"));

            // A missing mode or connectivityType defaults to 99, which yields a null enum unless
            // the enum has more than 99 constants. Only ordinals are stored, so reordering either
            // enum changes how saved entries read back.
            final int devicei = json.optInt("mode", 99);
            entry.role = devicei < PeerRole.values().length ? PeerRole.values()[devicei] : null;


            final int sessionActivei = json.optInt("connectivityType", 99);
            entry.connectivity = sessionActivei < ConnectivityType.values().length ? ConnectivityType.values()[sessionActivei] : null;

            entry.isPrimary = json.optBoolean("expected", false);
            entry.isChild = json.optBoolean("childInitiated", false);
            entry.isRead = json.optBoolean("properlyClosed", false);

            entry.peerName = json.optString("deviceName", null);
            entry.subtitle = json.optString("emergencyNumber", null);

            entry.sender = json.optString("missedCallName", null);
            entry.details = json.optString("missedCallNumber", null);
            entry.extra = json.optString("message", "");
            entry.isSent = json.optBoolean("directly", false);
            // The session id is restored only when both halves exist; the UUID constructor takes
            // the most significant half first.
            if (json.has("deviceId-lsb") && json.has("deviceId-msb")) {
                entry.sessionId = new UUID(json.getLong("deviceId-msb"),
                        json.getLong("deviceId-lsb"));
            }
            return entry;
        } catch (JSONException e) {
            throw new IllegalStateException("FIXME", e);
        }
    }

    public static JSONObject eventToJson(LogEntry entry) {
        JSONObject j = new JSONObject();
        try {
            j.put("type", entry.type.toString());
            j.put("timestamp", entry.timestamp);
            // org.json's put with a null value removes the key. A null role or connectivity
            // therefore leaves its key out, and eventFromJson reads the 99 default back as null.
            // Null strings are omitted the same way and read back as null, except message, which
            // reads back as an empty string.
            j.put("mode", entry.role == null ? null : entry.role.ordinal());
            j.put("expected", entry.isPrimary);
            j.put("childInitiated", entry.isChild);
            j.put("connectivityType", entry.connectivity == null ? null : entry.connectivity.ordinal());
            j.put("deviceName", entry.peerName);
            j.put("emergencyNumber", entry.subtitle);
            j.put("missedCallName", entry.sender);
            j.put("missedCallNumber", entry.details);
            j.put("properlyClosed", entry.isRead);
            j.put("message", entry.extra);
            j.put("directly", entry.isSent);
            // Both halves are written together, so eventFromJson finds either both or neither.
            if (entry.sessionId != null) {
                j.put("deviceId-lsb", entry.sessionId.getLeastSignificantBits());
                j.put("deviceId-msb", entry.sessionId.getMostSignificantBits());
            }

        } catch (JSONException e) {
            Validate.illegalState();
        }
        return j;
    }


    /**
     * Merges u into target and returns the map the caller must keep, which may be a new instance.
     * With u empty, target comes back unchanged even if frozen. A frozen empty target is replaced
     * by a fresh map and a frozen non-empty one by a mutable copy, so the frozen original is never
     * passed to putAll.
     */
    public static final FreezableMap mergeFieldMaps(final Object _target, final Object _u) {
        FreezableMap target = (FreezableMap) _target;
        FreezableMap u = (FreezableMap) _u;

        if (!u.isEmpty()) {
            if (!target.mutable) {
                if (target.isEmpty()) {
                    target = new FreezableMap();
                } else {
                    target = new FreezableMap(target);
                    target.mutable = true;
                }
            }
            target.ensureMutable();
            if (!u.isEmpty()) {
                target.putAll(u);
            }
        }
        return target;
    }



    /**
     * Returns true if the package is signed with one of the known Google certificates.
     */
    public static final boolean isGoogleSigned(PackageInfo packageInfo) {
        if (packageInfo == null) {
            return false;
        }

        final int FLAGS = ApplicationInfo.FLAG_SYSTEM
                | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP;
        // Play Store and Play services may only match all known certificates when installed as system apps
        final boolean allCerts = !"com.android.vending".equals(packageInfo.packageName)
                && !"com.google.android.gms".equals(packageInfo.packageName)
                || ((packageInfo.applicationInfo != null)
                && ((packageInfo.applicationInfo.flags & FLAGS) != 0));
        // allCerts selects the full certificate list; otherwise only release certificates count,
        // both here and in the fallback below.
        try {
            var googlePackages = allCerts ? GoogleCertificates.ALL_CERTIFICATE_BYTES : GoogleCertificates.RELEASE_CERTIFICATE_BYTES;

            SigningInfo signingInfo = packageInfo.signingInfo;
            RegularImmutableList2 sorted;
            // The history is used only for a single signer with a non-null history. Any other case
            // yields an empty list, which is thrown as IllegalArgumentException to reach the
            // fallback.
            if (signingInfo != null
                    && !signingInfo.hasMultipleSigners()
                    && signingInfo.getSigningCertificateHistory() != null) {
                // A growable buffer starting at 4 slots. When full it grows to capacity × 1.5 + 1
                // (4 → 7 → 11), with a power-of-two fallback and a clamp to Integer.MAX_VALUE if
                // the size overflows.
                Object[] certBytes = new Object[4];
                Signature[] history = signingInfo.getSigningCertificateHistory();
                int count = 0;
                for (Signature signature : history) {
                    byte[] bytes = signature.toByteArray();
                    int needed = count + 1;
                    if (needed < 0) {
                        throw new IllegalArgumentException("cannot store more than Integer.MAX_VALUE elements");
                    }
                    int capacity = certBytes.length;
                    if (needed > capacity) {
                        int newCapacity = (capacity >> 1) + capacity + 1;
                        if (newCapacity < needed) {
                            int highestOneBit = Integer.highestOneBit(count);
                            newCapacity = highestOneBit + highestOneBit;
                        }
                        if (newCapacity < 0) {
                            newCapacity = Integer.MAX_VALUE;
                        }
                        certBytes = Arrays.copyOf(certBytes, newCapacity);
                    }
                    certBytes[count] = bytes;
                    count = needed;
                }
                sorted = count == 0 ? RegularImmutableList2.EMPTY : new RegularImmutableList2(count, certBytes);
            } else {
                sorted = RegularImmutableList2.EMPTY;
            }

            if (sorted.isEmpty()) {
                throw new IllegalArgumentException("Unable to obtain package certificate history.");
            }
            List certList = sorted;
            int size = certList.size();
            // Returns true at the first history certificate whose bytes equal any listed
            // certificate; the order of either list doesn't change the result.
            for (int i = 0; i < size; i++) {
                byte[] cert = (byte[]) certList.get(i);
                var iterator = googlePackages.listIterator(0);
                while (iterator.hasNext()) {
                    if (Arrays.equals(cert, (byte[]) iterator.next())) return true;
                }
            }
            return false;
        } catch (IllegalArgumentException e) {
            Log.i("GoogleSignatureVerifier", "package info is not set correctly");
            return (allCerts ? findMatchingCertificate(packageInfo, GoogleCertificates.CERTIFICATES) : findMatchingCertificate(packageInfo, GoogleCertificates.CERTIFICATES[0])) != null;
        }
    }

    /**
     * Returns the first entry of keySet that equals the package's only signature, wrapped as a
     * ByteBlob. It returns null when signatures is null, when its length is anything other than
     * one, or when nothing matches. The comparison relies on CertificateHolder.equals accepting a
     * ByteBlob.
     */
    public static CertificateHolder findMatchingCertificate(PackageInfo packageInfo, CertificateHolder... keySet) {
        Signature[] signatures = packageInfo.signatures;
        if (signatures != null) {
            if (signatures.length == 1) {
                ByteBlob packageSignature = new ByteBlob(packageInfo.signatures[0].toByteArray());
                for (int i = 0; i < keySet.length; i++) {
                    CertificateHolder knownKey = keySet[i];
                    if (knownKey.equals(packageSignature)) {
                        return knownKey;
                    }
                }
            } else {
                Log.w("GoogleSignatureVerifier", "Package has more than one signature.");
            }
        }
        return null;
    }

    /**
     * Types that are not GeneratedMessage2 are logged as fatal and get null; a failure while
     * fetching the default instance or its info is logged and also returns null.
     */
    @Override
    public MessageInfo messageInfoFor(Class messageType) {
        if (GeneratedMessage2.class.isAssignableFrom(messageType)) {
            try {
                Class<? extends GeneratedMessage2> generatedMessageClass = messageType.asSubclass(GeneratedMessage2.class);
                GeneratedMessage2 defaultInstance = GeneratedMessage2.getDefaultInstance(generatedMessageClass);
                return (MessageInfo) defaultInstance.dynamicMethod(3);
            } catch (Exception e) {
                Logger3.error("Unable to get message info for " + messageType.getName(), e);
                return null;
            }
        }

        Logger3.fatal("Unsupported message type: " + messageType.getName());
        return null;
    }


    // Copies `length` bytes of `original` starting at `start`.
    @Override
    public byte[] transform(byte[] original, int start, int length) {

        // The end index is start + length, so a length of 0 gives an empty array.
        return Arrays.copyOfRange(original, start, start + length);
    }

    @Override
    public boolean isSupported(Class messageType) {
        return GeneratedMessage2.class.isAssignableFrom(messageType);
    }
}
