package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.view.View;

import com.dortavan.dormi.BmApp;

import org.bouncycastle.crypto.digests.SHA256Digest;
import org.bouncycastle.crypto.generators.HKDFBytesGenerator;
import org.bouncycastle.crypto.params.HKDFParameters;

import java.security.SecureRandom;
import java.util.LinkedList;
import java.util.Locale;
import java.util.concurrent.Future;

/**
 * App environment and shared helpers (randomness, key derivation, little-endian words for
 * ChaCha, ringtones, locale), and the base of two kinds of callbacks that override what they
 * need: drag callbacks of a drag helper (AnimationHolder), and corner treatments of a shape
 * (ArcCornerTreatment). The base methods are the defaults: no reaction, no drag range, no
 * capture, the child held at the top-left.
 */
public class AppInfo {
    /** Channel code of the server environment, sent as "ns" with every web request. */
    public static String environmentCode;

    private static final SecureRandom RANDOM = new SecureRandom();

    public AppInfo() {
    }

    /** For subclasses; the argument is not used. */
    public AppInfo(final int unused) {
    }

    // ---- drag callback defaults ----

    public boolean tryCaptureView(final View child) {
        return false;
    }

    public void onViewCaptured(final View child, final int activePointerId) {
    }

    public void onViewDragStateChanged(final int state) {
    }

    public void onViewPositionChanged(final View child, final int left, final int top) {
    }

    public void onViewReleased(final View child, final float xvel, final float yvel) {
    }

    public void onEdgeTouched() {
    }

    public void onEdgeDragStarted(final int edgeFlags, final int pointerId) {
    }

    public int getViewHorizontalDragRange(final View child) {
        return 0;
    }

    public int getViewVerticalDragRange() {
        return 0;
    }

    /** Horizontal position allowed for the dragged child; 0 keeps it at the left edge. */
    public int clampViewPositionHorizontal(final View child, final int left) {
        return 0;
    }

    /** Vertical position allowed for the dragged child; 0 keeps it at the top edge. */
    public int clampViewPositionVertical(final View child, final int top) {
        return 0;
    }

    // ---- corner treatment default ----

    /** A sharp corner: the path goes straight to the corner point. */
    public void addQuarterArc(final PathBuilder path, final float angle, final float radius) {
        path.reset(0.0f, 180.0f, 90.0f);
    }

    // ---- helpers ----

    public static float clamp(final float value, final float min, final float max) {
        return value < min ? min : Math.min(value, max);
    }

    /** The app's shared secure random source. */
    public static SecureRandom secureRandom() {
        return RANDOM;
    }

    public static SecureRandom getRandom() {
        return RANDOM;
    }

    /** HKDF-SHA256 of the input key material with salt and info; 32 bytes. */
    public static byte[] hkdf(final byte[] ikm, final byte[] salt, final byte[] info) {
        final HKDFBytesGenerator generator = new HKDFBytesGenerator(new SHA256Digest());
        generator.init(new HKDFParameters(ikm, salt, info));
        final byte[] out = new byte[32];
        generator.generateBytes(out, 0, out.length);
        return out;
    }

    /**
     * The one-time MAC key of a ChaCha message: the first 32 bytes of the key stream of the key
     * and nonce (the engine is set up again for them).
     */
    public static byte[] deriveMacKey(final ChaChaEngine engine, final byte[] key, final byte[] nonce) {
        engine.init(new StateHolder(new PolyVector(key, key.length), nonce));
        final byte[] block = new byte[64];
        engine.processBytes(new byte[64], 0, block, 64, 0);
        final byte[] macKey = new byte[32];
        System.arraycopy(block, 0, macKey, 0, 32);
        return macKey;
    }

    /** A Poly1305 MAC set up with the one-time key (see {@link #deriveMacKey}). */
    public static org.bouncycastle.crypto.macs.Poly1305 createMac(final byte[] macKey) {
        final org.bouncycastle.crypto.macs.Poly1305 mac = new org.bouncycastle.crypto.macs.Poly1305();
        mac.init(new org.bouncycastle.crypto.params.KeyParameter(macKey));
        return mac;
    }

    /** Writes the long big-endian at offset. */
    public static void encodeLong(final byte[] out, final int offset, final long value) {
        for (int i = 0; i < 8; i++) {
            out[offset + i] = (byte) (value >>> (56 - 8 * i));
        }
    }

    /** Big-endian int at offset. */
    public static int decodeInt(final int offset, final byte[] bytes) {
        return (bytes[offset] & 0xff) << 24 | (bytes[offset + 1] & 0xff) << 16
                | (bytes[offset + 2] & 0xff) << 8 | (bytes[offset + 3] & 0xff);
    }

    /** Little-endian int at offset. */
    public static int readWord(final int offset, final byte[] bytes) {
        return (bytes[offset] & 0xff) | (bytes[offset + 1] & 0xff) << 8
                | (bytes[offset + 2] & 0xff) << 16 | (bytes[offset + 3] & 0xff) << 24;
    }

    /** Writes the int little-endian at offset. */
    public static void writeWord(final byte[] out, final int value, final int offset) {
        out[offset] = (byte) value;
        out[offset + 1] = (byte) (value >>> 8);
        out[offset + 2] = (byte) (value >>> 16);
        out[offset + 3] = (byte) (value >>> 24);
    }

    /** Reads count little-endian ints from bytes[offset...] into words[wordOffset...]. */
    public static void copyToWords(final byte[] bytes, final int offset, final int[] words,
            final int wordOffset, final int count) {
        for (int i = 0; i < count; i++) {
            words[wordOffset + i] = readWord(offset + 4 * i, bytes);
        }
    }

    /** The bytes as text with C-style escapes, as in message dumps. */
    public static String escapeBytes(final ProtoBytes bytes) {
        final byte[] copy = new byte[bytes.size()];
        for (int i = 0; i < copy.length; i++) {
            copy[i] = bytes.byteAt(i);
        }
        return CryptoUtil.escapeBytes(copy);
    }

    public static String formatMessage(final String format, final Future<?> future) {
        return String.format(Locale.ROOT, format, future);
    }

    /** Language tag of the device's first locale, e.g. "de-AT". */
    public static String defaultLocaleTag(final Context context) {
        return context.getResources().getConfiguration().getLocales().get(0).toLanguageTag();
    }

    /** The ringtone at the uri, with its title. */
    public static LinkItem resolve(final String uri) {
        final Uri parsed = Uri.parse(uri);
        final Ringtone ringtone = RingtoneManager.getRingtone(BmApp.app, parsed);
        final String title = ringtone != null ? ringtone.getTitle(BmApp.app) : uri;
        return new LinkItem(parsed, title, false);
    }

    /** The alarm sounds: the default alarm first, then every alarm ringtone of the device. */
    public static LinkedList<LinkItem> getRingtones() {
        final LinkedList<LinkItem> items = new LinkedList<>();
        final Context context = BmApp.app;
        final Uri defaultUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
        final Ringtone defaultRingtone = RingtoneManager.getRingtone(context, defaultUri);
        items.add(new LinkItem(defaultUri,
                defaultRingtone != null ? defaultRingtone.getTitle(context) : defaultUri.toString(), false));
        final RingtoneManager manager = new RingtoneManager(context);
        manager.setType(RingtoneManager.TYPE_ALARM);
        final Cursor cursor = manager.getCursor();
        try {
            while (cursor.moveToNext()) {
                items.add(new LinkItem(manager.getRingtoneUri(cursor.getPosition()),
                        cursor.getString(RingtoneManager.TITLE_COLUMN_INDEX), false));
            }
        } finally {
            cursor.close();
        }
        return items;
    }
}
