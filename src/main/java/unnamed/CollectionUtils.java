package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Trace;
import android.text.format.DateUtils;
import android.util.TypedValue;
import android.widget.Toast;

import com.dortavan.dormi.ui.BmActivity;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Objects;

/**
 * Shared helpers: checks, intents (web pages, store, e-mail), theme and colour-science values
 * (sRGB/CAM16 matrices, L* conversions), and UTF-8 coding. As a base class it is the UTF-8 codec
 * of the message runtime: decode and encode go through the JDK here, and Utf8Codec replaces them
 * with a hand-written codec.
 */
public class CollectionUtils {
    /** Marker of a removed slot in sparse arrays. */
    public static final Object DELETED = new Object();

    /** Shared MD5 digest, created on first use by GroupSecret (guarded by this class). */
    public static MessageDigest md5;

    /** Toast currently shown by the automation actions, replaced by the next one. */
    public static Toast currentToast;

    /** sRGB (linear, 0..100) to XYZ. */
    public static final float[][] srgbToXyz = {
            {0.41233895f, 0.35762064f, 0.18051042f},
            {0.2126f, 0.7152f, 0.0722f},
            {0.01932141f, 0.11916382f, 0.95034478f},
    };

    /** XYZ to CAM16 RGB. */
    public static final float[][] xyzToCam16Rgb = {
            {0.401288f, 0.650173f, -0.051461f},
            {-0.250268f, 1.204414f, 0.045854f},
            {-0.002079f, 0.048952f, 0.953127f},
    };

    /** Matrix of the viewing conditions: XYZ to CAM16 RGB. */
    public static final float[][] conversionMatrix = xyzToCam16Rgb;

    /** CAM16 RGB to XYZ. */
    public static final float[][] cam16RgbToXyz = {
            {1.8620678f, -1.0112547f, 0.14918678f},
            {0.38752654f, 0.62144744f, -0.00897398f},
            {-0.0158415f, -0.03412294f, 1.0499644f},
    };

    /** D65 white point in XYZ. */
    public static final float[] whitePoint = {95.047f, 100.0f, 108.883f};

    public CollectionUtils() {
    }

    /** For codecs; the argument is not used. */
    public CollectionUtils(final int unused) {
    }

    // ---- UTF-8 coding (base behaviour) ----

    /** Decodes length bytes from offset; invalid UTF-8 fails with DecodeException. */
    public String decode(final byte[] bytes, final int offset, final int length) throws DecodeException {
        final String result = new String(bytes, offset, length, StandardCharsets.UTF_8);
        if (!java.util.Arrays.equals(result.getBytes(StandardCharsets.UTF_8),
                java.util.Arrays.copyOfRange(bytes, offset, offset + length))) {
            throw new DecodeException("Protocol message had invalid UTF-8.");
        }
        return result;
    }

    /** Encodes into arr from offset within length bytes; returns the end position. */
    public int encode(final String text, final byte[] arr, final int offset, final int length) {
        return encodeSlow(text, arr, offset, length);
    }

    /**
     * Encodes text as UTF-8 into arr[offset, offset + length); returns the position after the
     * last byte. An unpaired surrogate fails with IllegalArgumentException, too little room with
     * ArrayIndexOutOfBoundsException.
     */
    public static int encodeSlow(final String text, final byte[] arr, final int offset, final int length) {
        final int limit = offset + length;
        int pos = offset;
        final int n = text.length();
        for (int i = 0; i < n; i++) {
            final char c = text.charAt(i);
            int codePoint = c;
            if (Character.isHighSurrogate(c)) {
                if (i + 1 >= n || !Character.isLowSurrogate(text.charAt(i + 1))) {
                    throw new IllegalArgumentException("Unpaired surrogate at index " + i + " of " + n);
                }
                codePoint = Character.toCodePoint(c, text.charAt(++i));
            } else if (Character.isLowSurrogate(c)) {
                throw new IllegalArgumentException("Unpaired surrogate at index " + i + " of " + n);
            }
            final int size = codePoint < 0x80 ? 1 : codePoint < 0x800 ? 2 : codePoint < 0x10000 ? 3 : 4;
            if (pos + size > limit) {
                throw new ArrayIndexOutOfBoundsException("Failed writing " + c + " at index " + pos);
            }
            switch (size) {
                case 1:
                    arr[pos++] = (byte) codePoint;
                    break;
                case 2:
                    arr[pos++] = (byte) (0xC0 | (codePoint >>> 6));
                    arr[pos++] = (byte) (0x80 | (codePoint & 0x3F));
                    break;
                case 3:
                    arr[pos++] = (byte) (0xE0 | (codePoint >>> 12));
                    arr[pos++] = (byte) (0x80 | ((codePoint >>> 6) & 0x3F));
                    arr[pos++] = (byte) (0x80 | (codePoint & 0x3F));
                    break;
                default:
                    arr[pos++] = (byte) (0xF0 | (codePoint >>> 18));
                    arr[pos++] = (byte) (0x80 | ((codePoint >>> 12) & 0x3F));
                    arr[pos++] = (byte) (0x80 | ((codePoint >>> 6) & 0x3F));
                    arr[pos++] = (byte) (0x80 | (codePoint & 0x3F));
                    break;
            }
        }
        return pos;
    }

    // ---- checks ----

    public static <T> T checkNotNull(final T value) {
        return Objects.requireNonNull(value);
    }

    /** Throws NullPointerException: a value that may not be null was null. */
    public static void failNull(final Object value) {
        throw new NullPointerException();
    }

    public static boolean equal(final Object a, final Object b) {
        return Objects.equals(a, b);
    }

    public static int checkIndex(final int index, final int size) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index (" + index + ") must be less than size (" + size + ")");
        }
        return index;
    }

    /** Message for a position outside 0..size, e.g. "index (5) must not be greater than size (3)". */
    public static String positionIndexMessage(final int index, final int size, final String desc) {
        if (index < 0) {
            return desc + " (" + index + ") must not be negative";
        }
        return desc + " (" + index + ") must not be greater than size (" + size + ")";
    }

    /** The item, or null when the array is null or the index is outside it. */
    public static String itemAt(final String[] items, final int index) {
        return items == null || index < 0 || index >= items.length ? null : items[index];
    }

    // ---- formatting and tracing ----

    /** Duration as "M:SS" or "H:MM:SS". */
    public static String formatDuration(final long millis) {
        return DateUtils.formatElapsedTime(millis / 1000L);
    }

    public static void beginTrace(final String section) {
        Trace.beginSection(section);
    }

    // ---- theme and resources ----

    /** Resource id that a theme attribute points to, 0 when the theme does not set it. */
    public static int getAttributeResourceId(final Context context, final int attr) {
        final TypedValue value = new TypedValue();
        return context.getTheme().resolveAttribute(attr, value, true) ? value.resourceId : 0;
    }

    /** Colour of a theme attribute; the theme must set it. */
    public static int resolveColor(final Context context, final int attr) {
        final TypedValue value = new TypedValue();
        if (!context.getTheme().resolveAttribute(attr, value, true)) {
            throw new IllegalArgumentException(
                    "the theme sets no value for " + context.getResources().getResourceName(attr));
        }
        return value.resourceId != 0 ? context.getColor(value.resourceId) : value.data;
    }

    public static int getColor(final Context context, final int attr) {
        return resolveColor(context, attr);
    }

    public static Drawable loadDrawable(final Context context, final int resId) {
        return context.getDrawable(resId);
    }

    /**
     * A dimension of the typed array in pixels; a value that refers to a theme attribute is
     * resolved through the context's theme.
     */
    public static int readDimension(final Context context, final TypedArray attributes,
            final int index, final int defaultValue) {
        final TypedValue value = new TypedValue();
        if (!attributes.getValue(index, value) || value.type != TypedValue.TYPE_ATTRIBUTE) {
            return attributes.getDimensionPixelSize(index, defaultValue);
        }
        final TypedArray resolved = context.getTheme().obtainStyledAttributes(new int[] {value.data});
        try {
            return resolved.getDimensionPixelSize(0, defaultValue);
        } finally {
            resolved.recycle();
        }
    }

    // ---- colour science ----

    /** Linear value (0..100) of an sRGB component (0..255). */
    public static float linearized(final int component) {
        final float normalized = component / 255.0f;
        if (normalized <= 0.040449936f) {
            return normalized / 12.92f * 100.0f;
        }
        return (float) Math.pow((normalized + 0.055f) / 1.055f, 2.4f) * 100.0f;
    }

    /** Y (0..100) of an L* value. */
    private static float yFromLstar(final float lstar) {
        final float ft = (lstar + 16.0f) / 116.0f;
        final float ft3 = ft * ft * ft;
        final float e = 216.0f / 24389.0f;
        final float kappa = 24389.0f / 27.0f;
        return 100.0f * (ft3 > e ? ft3 : (116.0f * ft - 16.0f) / kappa);
    }

    /** Grey colour of the given L* value. */
    public static int argbFromLstar(final float lstar) {
        final float y = yFromLstar(lstar) / 100.0f;
        final float delinearized = y <= 0.0031308f
                ? y * 12.92f
                : 1.055f * (float) Math.pow(y, 1.0f / 2.4f) - 0.055f;
        final int c = Math.max(0, Math.min(255, Math.round(delinearized * 255.0f)));
        return 0xFF000000 | (c << 16) | (c << 8) | c;
    }

    /** Luminance of the default background (L* 50), as Y. */
    public static float getLuminance() {
        return yFromLstar(50.0f);
    }

    // ---- intents ----

    /** Opens a web page; without a browser a toast says so. */
    public static void openUrl(final Context context, final String url) {
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, url, Toast.LENGTH_LONG).show();
        }
    }

    /** Opens the web page given as a string resource. */
    public static void openUrl(final Context context, final int urlResId) {
        openUrl(context, context.getString(urlResId));
    }

    public static void openUrlRes(final Context context, final int urlResId) {
        openUrl(context, urlResId);
    }

    /** Opens the store page of a package: the store app, else the store's web page. */
    public static void openStore(final BmActivity activity, final String packageName) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            openUrl(activity, "https://play.google.com/store/apps/details?id=" + packageName);
        }
    }

    /**
     * Starts an e-mail to the app's support address; with chooser the user picks the app from a
     * chooser. Without an e-mail app a toast says so.
     */
    public static void sendEmail(final Context context, final String subject, final String body,
            final boolean chooser) {
        final Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL,
                new String[] {context.getString(StringResourceIds.dormi_email)});
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        Intent toStart = chooser ? Intent.createChooser(intent, subject) : intent;
        if (!(context instanceof Activity)) {
            toStart.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(toStart);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, StringResourceIds.toast_error_no_email_app, Toast.LENGTH_LONG).show();
        }
    }
}
