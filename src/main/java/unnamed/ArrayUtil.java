package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.Process;
import android.provider.FontRequest;
import android.util.TypedValue;
import android.view.View;

import com.dortavan.dormi.BmApp;
import com.dortavan.dormi.session.impl.SessionController;
import com.dortavan.dormi.ui.BmActivity;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Shared helpers and the base of loader/snackbar callbacks.
 * <ul>
 * <li>Safe-parcel writing: an object is a header (0xFFFF0000 | 20293, then its size) followed by
 * fields; each field starts with a header of its number and size, where sizes of 0xFFFF and more
 * go into a second int.</li>
 * <li>Colour, permission, byte and equality helpers.</li>
 * <li>Microphone sensitivity of the current role, stored in the settings.</li>
 * <li>As a callback: onLoaded/onFailed of a background load, onDismiss of a snackbar and
 * notifyItemChanged of an observed list; subclasses override the ones they need.</li>
 * </ul>
 */
public class ArrayUtil {
    /** Companion apps that get the paid status and are asked for their sibling group. */
    public static final String[] companionPackages = SiblingApps.KNOWN_SIBLING_PACKAGES;


    // ---- callbacks (no action unless overridden) ----

    /** The background load finished. */
    public void onLoaded(final MenuItemListener result) {
    }

    /** The background load failed. */
    public void onFailed(final Throwable t) {
    }

    public void onLoadFailed(final Throwable t) {
        onFailed(t);
    }

    /** The snackbar was dismissed; event 0 means by a swipe. */
    public void onDismiss(final SnackbarPresenter snackbar, final int event) {
    }

    /** An item of the observed list changed. */
    public void notifyItemChanged(final SnackbarPresenter snackbar, final int position) {
    }

    // ---- safe-parcel writing ----

    /** Starts a field or object of unknown size; returns where its data begins. */
    private static int begin(final Parcel parcel, final int id) {
        parcel.writeInt(0xFFFF0000 | id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    /** Writes the size of the field or object begun at start. */
    private static void finish(final Parcel parcel, final int start) {
        final int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    public static int beginHeader(final Parcel parcel, final int id) {
        return begin(parcel, id);
    }

    public static int beginObject(final Parcel parcel, final int id) {
        return begin(parcel, id);
    }

    public static int beginObjectHeader(final Parcel parcel, final int id) {
        return begin(parcel, id);
    }

    public static void finishHeader(final Parcel parcel, final int start) {
        finish(parcel, start);
    }

    public static void finishObject(final Parcel parcel, final int start) {
        finish(parcel, start);
    }

    public static void finishObjectHeader(final Parcel parcel, final int start) {
        finish(parcel, start);
    }

    public static void endObject(final Parcel parcel, final int start) {
        finish(parcel, start);
    }

    /** Header of a field of known size. */
    public static void writeHeader(final Parcel parcel, final int id, final int size) {
        if (size >= 0xFFFF) {
            parcel.writeInt(0xFFFF0000 | id);
            parcel.writeInt(size);
        } else {
            parcel.writeInt((size << 16) | id);
        }
    }

    public static void writeFieldHeader(final Parcel parcel, final int id, final int size) {
        writeHeader(parcel, id, size);
    }

    /** A string field; a null string is left out. */
    public static void writeString(final Parcel parcel, final int id, final String value) {
        if (value == null) {
            return;
        }
        final int start = begin(parcel, id);
        parcel.writeString(value);
        finish(parcel, start);
    }

    /** A parcelable field; a null value is left out. */
    public static void writeParcelable(final Parcel parcel, final int id, final Parcelable value,
            final int flags) {
        if (value == null) {
            return;
        }
        final int start = begin(parcel, id);
        value.writeToParcel(parcel, flags);
        finish(parcel, start);
    }

    /** A list field written with Parcel.writeList; a null list is left out. */
    public static void writeListField(final Parcel parcel, final int id, final List list) {
        if (list == null) {
            return;
        }
        final int start = begin(parcel, id);
        parcel.writeList(list);
        finish(parcel, start);
    }

    /**
     * An array field: the length, then each element as 0 for null or 1, its size and its data.
     * A null array is left out.
     */
    public static void writeTypedArray(final Parcel parcel, final int id, final Parcelable[] values,
            final int flags) {
        if (values == null) {
            return;
        }
        final int start = begin(parcel, id);
        parcel.writeInt(values.length);
        for (Parcelable value : values) {
            if (value == null) {
                parcel.writeInt(0);
            } else {
                final int sizePos = parcel.dataPosition();
                parcel.writeInt(1);
                final int dataStart = parcel.dataPosition();
                value.writeToParcel(parcel, flags);
                final int dataEnd = parcel.dataPosition();
                parcel.setDataPosition(sizePos);
                parcel.writeInt(dataEnd - dataStart);
                parcel.setDataPosition(dataEnd);
            }
        }
        finish(parcel, start);
    }

    // ---- colours ----

    /** The overlay drawn over the base with the given opacity (0..1 of the overlay's alpha). */
    public static int alphaBlend(final float alpha, final int base, final int overlay) {
        final int overlayAlpha = Math.round(((overlay >>> 24) & 0xff) * alpha);
        return ColorUtils.blendColors((overlay & 0x00ffffff) | (overlayAlpha << 24), base);
    }

    /** The colour with its alpha scaled by alpha/255. */
    public static int applyAlpha(final int color, final int alpha) {
        final int a = ((color >>> 24) & 0xff) * alpha / 255;
        return (color & 0x00ffffff) | (a << 24);
    }

    /** The colour of a theme attribute, or the default when the theme does not set it. */
    public static int resolveColor(final Context context, final int attr, final int defaultColor) {
        final TypedValue value = new TypedValue();
        if (!context.getTheme().resolveAttribute(attr, value, true)) {
            return defaultColor;
        }
        return value.resourceId != 0 ? context.getColor(value.resourceId) : value.data;
    }

    /** The colour of a theme attribute of the view's theme; the theme must set it. */
    public static int resolveColor(final View view, final int attr) {
        final TypedValue value = new TypedValue();
        if (!view.getContext().getTheme().resolveAttribute(attr, value, true)) {
            throw new IllegalArgumentException(view.getClass().getCanonicalName()
                    + " requires a value for the " + view.getResources().getResourceName(attr)
                    + " attribute to be set in your app theme.");
        }
        return value.resourceId != 0 ? view.getContext().getColor(value.resourceId) : value.data;
    }

    // ---- misc ----

    /** Result of Context.checkPermission for this process. */
    public static int checkPermission(final Context context, final String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }

    /** Copy of the bytes; null stays null. */
    public static byte[] copy(final byte[] data) {
        return data == null ? null : data.clone();
    }

    /** Bytes from (inclusive) to (exclusive). */
    public static byte[] l(final byte[] data, final int from, final int to) {
        return Arrays.copyOfRange(data, from, to);
    }

    public static boolean equal(final Object a, final Object b) {
        return Objects.equals(a, b);
    }

    public static boolean areEqual(final Object a, final Object b) {
        return Objects.equals(a, b);
    }

    /** Whether a UTF-8 byte is not a continuation byte (10xxxxxx). */
    public static boolean isNotContinuation(final byte b) {
        return b > -65;
    }

    /** XORs the low 48 bits of the sequence number into bytes 2..7 of the nonce. */
    public static void putSequence(final byte[] nonce, final long seq) {
        nonce[2] ^= (byte) (seq >>> 40);
        nonce[3] ^= (byte) (seq >>> 32);
        nonce[4] ^= (byte) (seq >>> 24);
        nonce[5] ^= (byte) (seq >>> 16);
        nonce[6] ^= (byte) (seq >>> 8);
        nonce[7] ^= (byte) seq;
    }

    /** The interface that carries the traffic: the first of the state's sorted interfaces. */
    public static NetworkInterfaceInfo findActiveInterface(final InterfaceAddressSet state) {
        final List interfaces = state.interfaces;
        return interfaces.isEmpty() ? null : (NetworkInterfaceInfo) interfaces.get(0);
    }

    public static NetworkInterfaceInfo findUsedInterface(final InterfaceAddressSet state) {
        return findActiveInterface(state);
    }

    /**
     * The interface of the state that holds the local address hostAddress (its IPv4 address or one
     * of its IPv6 addresses), null when none does.
     */
    public static NetworkInterfaceInfo findInterface(final InterfaceAddressSet state, final String hostAddress) {
        for (final Object item : state.interfaces) {
            final NetworkInterfaceInfo info = (NetworkInterfaceInfo) item;
            if (info.ipv4 != null && hostAddress.equals(info.ipv4.getHostAddress())) {
                return info;
            }
            if (info.otherAddresses == null) {
                continue;
            }
            for (final Object address : info.otherAddresses) {
                if (hostAddress.equals(((InetAddress) address).getHostAddress())) {
                    return info;
                }
            }
        }
        return null;
    }

    // ---- microphone sensitivity ----

    /**
     * Stores the microphone sensitivity (auto on/off and manual level) of the activity's role and,
     * with updateUi, shows it in the activity's controls. A parent in a session asks its child for
     * it (CHILD_MIC_SENSITIVITY_REQUEST); the child's answer shows in the row.
     */
    public static void setSensitivity(final BmActivity activity, final boolean auto,
            final int level, final boolean updateUi) {
        final AppSettings settings = BmApp.settings;
        final SharedPreferences.Editor editor = settings.getPreferences().edit();
        if (activity.isChildMode()) {
            settings.childMicAutoSensitivity = auto;
            settings.childMicSensitivity = level;
            editor.putBoolean("child_mic_auto_sensitivity", auto).putInt("child_mic_sens_man_val", level);
        } else {
            settings.parentMicAutoSensitivity = auto;
            settings.parentMicSensitivity = level;
            editor.putBoolean("parent_mic_auto_sensitivity", auto).putInt("parent_mic_sens_man_val", level);
            final SessionController session = BmApp.app.activeSession;
            if (session instanceof ParentSession && BmApp.app.isSessionActive()) {
                final GeneratedMessageBuilder2 request = MessageFactory.newMessage(ControlType.CHILD_MIC_SENSITIVITY_REQUEST,
                        settings.peerId, session.readChildVolume(false), PeerType.PARENT);
                request.copyOnWrite();
                ((SessionMessage) request.instance).setChildMicAutoSensitivity(auto);
                request.copyOnWrite();
                ((SessionMessage) request.instance).setChildMicManualSensitivityValue(level);
                session.sendMessage((SessionMessage) request.build(), false);
            }
        }
        editor.apply();
        if (updateUi) {
            activity.applyMicSensitivity(auto);
            activity.syncSeekBar(level);
        }
    }

    public static void applySensitivity(final BmActivity activity, final boolean auto,
            final int level, final boolean updateUi) {
        setSensitivity(activity, auto, level, updateUi);
    }

    public static void toggleSetting(final BmActivity activity, final boolean auto,
            final int level, final boolean updateUi) {
        setSensitivity(activity, auto, level, updateUi);
    }

    public static void apply(final BmActivity activity, final boolean auto, final int level,
            final boolean updateUi) {
        setSensitivity(activity, auto, level, updateUi);
    }

    /**
     * The emoji configuration of the device: a loader of the emoji font from the system font
     * provider that answers "androidx.content.action.LOAD_EMOJI_FONT", or null when there is none.
     */
    public static ChannelState createConfig(final Context context) {
        final PackageManager pm = context.getPackageManager();
        for (ResolveInfo info : pm.queryIntentContentProviders(new Intent("androidx.content.action.LOAD_EMOJI_FONT"), 0)) {
            final ProviderInfo provider = info.providerInfo;
            if (provider == null || provider.applicationInfo == null
                    || (provider.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                continue;
            }
            try {
                final Signature[] signatures = pm.getPackageInfo(provider.packageName, PackageManager.GET_SIGNATURES).signatures;
                final List<byte[]> certs = new ArrayList<>();
                for (Signature signature : signatures) {
                    certs.add(signature.toByteArray());
                }
                final FontRequest request = new FontRequest(provider.authority, provider.packageName,
                        "emojicompat-emoji-font", Collections.singletonList(certs));
                return new ChannelState(new FontLoadTask(context, request));
            } catch (PackageManager.NameNotFoundException e) {
                // The provider went away meanwhile: the next one is tried.
            }
        }
        return null;
    }
}
