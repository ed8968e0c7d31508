package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;
import android.util.TypedValue;

import org.bouncycastle.crypto.AsymmetricCipherKeyPair;
import org.bouncycastle.crypto.agreement.X25519Agreement;
import org.bouncycastle.crypto.generators.X25519KeyPairGenerator;
import org.bouncycastle.crypto.params.X25519KeyGenerationParameters;
import org.bouncycastle.crypto.params.X25519PrivateKeyParameters;
import org.bouncycastle.crypto.params.X25519PublicKeyParameters;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.UUID;

/**
 * Shared helpers of the protocol code: Base64 (standard and web-safe alphabets), hex digits,
 * X25519 agreement, escaping of bytes for message dumps, theme attribute lookups, and the cached
 * PING messages. An instance is a time source (see ClockUtil): subclasses give nanoTime().
 */
public abstract class CryptoUtil {
    /** Standard Base64 alphabet. */
    public static final byte[] ENCODING =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/"
                    .getBytes(StandardCharsets.US_ASCII);

    /** Web-safe Base64 alphabet, used for request values. */
    public static final byte[] DEFAULT_KEY =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_"
                    .getBytes(StandardCharsets.US_ASCII);

    /** Decoding table of the standard alphabet: the value of each character, -1 if none. */
    public static final byte[] decodeTable = decodingTable(ENCODING);

    /** Decoding table of the web-safe alphabet. */
    public static final byte[] webSafeDecodeTable = decodingTable(DEFAULT_KEY);

    /** Lower-case hex digits. */
    public static final char[] HEX_CHARS = "0123456789abcdef".toCharArray();

    /**
     * Keys of view-model creation extras: the saved-state registry owner, the view-model store
     * owner and the default arguments (Constants2.APPLICATION_KEY is the application's).
     */
    public static final Object REGISTRY_OWNER_KEY = new Object();
    public static final Object STORE_OWNER_KEY = new Object();
    public static final Object DEFAULT_ARGS_KEY = new Object();

    /** PING of the server control channel, built once by the first handler. */
    public static ConnectionEvent cachedPing;

    /** PING of the peer control channel, built once by the first handler. */
    public static SessionMessage cachedSessionPing;

    /** Current time of this source in nanoseconds. */
    public abstract long nanoTime();

    // ---- Base64 ----

    private static byte[] decodingTable(final byte[] alphabet) {
        final byte[] table = new byte[128];
        Arrays.fill(table, (byte) -1);
        for (int i = 0; i < alphabet.length; i++) {
            table[alphabet[i]] = (byte) i;
        }
        return table;
    }

    /**
     * Base64 of the first length bytes with the alphabet, padded with '='; with breakLines a
     * newline follows every 76 characters.
     */
    public static String encode(final byte[] source, final int length, final byte[] alphabet,
            final boolean breakLines) {
        final StringBuilder sb = new StringBuilder((length + 2) / 3 * 4 + length / 57);
        int lineLength = 0;
        for (int i = 0; i < length; i += 3) {
            final int n = Math.min(3, length - i);
            final int b = (source[i] & 0xff) << 16
                    | (n > 1 ? (source[i + 1] & 0xff) << 8 : 0)
                    | (n > 2 ? source[i + 2] & 0xff : 0);
            sb.append((char) alphabet[(b >>> 18) & 63]);
            sb.append((char) alphabet[(b >>> 12) & 63]);
            sb.append(n > 1 ? (char) alphabet[(b >>> 6) & 63] : '=');
            sb.append(n > 2 ? (char) alphabet[b & 63] : '=');
            lineLength += 4;
            if (breakLines && lineLength == 76 && i + 3 < length) {
                sb.append('\n');
                lineLength = 0;
            }
        }
        return sb.toString();
    }

    public static String encodeValue(final byte[] source, final int length, final byte[] alphabet,
            final boolean breakLines) {
        return encode(source, length, alphabet, breakLines);
    }

    /**
     * Bytes of the Base64 text in the first length bytes, read with the decoding table;
     * whitespace is skipped, and the text ends at the first '='.
     */
    public static byte[] decode(final byte[] source, final int length, final byte[] table)
            throws Base64DecodeException {
        final byte[] out = new byte[length * 3 / 4 + 3];
        int outPos = 0;
        int bits = 0;
        int count = 0;
        for (int i = 0; i < length; i++) {
            final int c = source[i] & 0xff;
            if (c == ' ' || c == '\n' || c == '\r' || c == '\t') {
                continue;
            }
            if (c == '=') {
                break;
            }
            final int v = c < 128 ? table[c] : -1;
            if (v < 0) {
                throw new Base64DecodeException("Bad Base64 input character at " + i + ": " + c);
            }
            bits = bits << 6 | v;
            if (++count == 4) {
                out[outPos++] = (byte) (bits >> 16);
                out[outPos++] = (byte) (bits >> 8);
                out[outPos++] = (byte) bits;
                bits = 0;
                count = 0;
            }
        }
        if (count == 1) {
            throw new Base64DecodeException("single trailing character");
        }
        if (count == 2) {
            out[outPos++] = (byte) (bits >> 4);
        } else if (count == 3) {
            out[outPos++] = (byte) (bits >> 10);
            out[outPos++] = (byte) (bits >> 2);
        }
        return Arrays.copyOf(out, outPos);
    }

    /** Bytes of a standard Base64 text; a bad text fails with IllegalArgumentException. */
    public static byte[] decode(final String text) {
        final byte[] bytes = text.getBytes(StandardCharsets.US_ASCII);
        try {
            return decode(bytes, bytes.length, decodeTable);
        } catch (Base64DecodeException e) {
            throw new IllegalArgumentException(e.getMessage(), e);
        }
    }

    // ---- X25519 ----

    /** A new X25519 key pair: first the public, second the private key. */
    public static ObjectPair generateX25519KeyPair() {
        final X25519KeyPairGenerator generator = new X25519KeyPairGenerator();
        generator.init(new X25519KeyGenerationParameters(AppInfo.secureRandom()));
        final AsymmetricCipherKeyPair pair = generator.generateKeyPair();
        return new ObjectPair(pair.getPublic(), pair.getPrivate());
    }

    /** The 32-byte X25519 shared secret of our private and their public key. */
    public static byte[] calculateAgreement(final X25519PrivateKeyParameters privateKey,
            final X25519PublicKeyParameters publicKey) {
        final X25519Agreement agreement = new X25519Agreement();
        agreement.init(privateKey);
        final byte[] secret = new byte[agreement.getAgreementSize()];
        agreement.calculateAgreement(publicKey, secret, 0);
        return secret;
    }

    public static byte[] computeSharedSecret(final X25519PrivateKeyParameters privateKey,
            final X25519PublicKeyParameters publicKey) {
        return calculateAgreement(privateKey, publicKey);
    }

    public static byte[] x25519Agree(final X25519PrivateKeyParameters privateKey,
            final X25519PublicKeyParameters publicKey) {
        return calculateAgreement(privateKey, publicKey);
    }

    public static byte[] x25519Agreement(final X25519PrivateKeyParameters privateKey,
            final X25519PublicKeyParameters publicKey) {
        return calculateAgreement(privateKey, publicKey);
    }

    // ---- message dumps ----

    /** The bytes as text, with C-style escapes for quotes, backslash and non-printable bytes. */
    public static String escapeBytes(final byte[] input) {
        final StringBuilder sb = new StringBuilder(input.length);
        for (byte b : input) {
            switch (b) {
                case 0x07: sb.append("\\a"); break;
                case '\b': sb.append("\\b"); break;
                case '\f': sb.append("\\f"); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '\t': sb.append("\\t"); break;
                case 0x0b: sb.append("\\v"); break;
                case '\\': sb.append("\\\\"); break;
                case '\'': sb.append("\\'"); break;
                case '"': sb.append("\\\""); break;
                default:
                    if (b >= 0x20 && b < 0x7f) {
                        sb.append((char) b);
                    } else {
                        sb.append('\\');
                        sb.append((char) ('0' + ((b >>> 6) & 3)));
                        sb.append((char) ('0' + ((b >>> 3) & 7)));
                        sb.append((char) ('0' + (b & 7)));
                    }
                    break;
            }
        }
        return sb.toString();
    }

    // ---- theme and platform ----

    /** The theme's value of the attribute, or null when the theme does not set it. */
    public static TypedValue resolveAttribute(final Resources.Theme theme, final int attr) {
        final TypedValue value = new TypedValue();
        return theme.resolveAttribute(attr, value, true) ? value : null;
    }

    /** A boolean attribute of the theme, or the default when unset or not a boolean. */
    public static boolean resolveBoolean(final Resources.Theme theme, final int attr,
            final boolean defaultValue) {
        final TypedValue value = resolveAttribute(theme, attr);
        return value != null && value.type == TypedValue.TYPE_INT_BOOLEAN
                ? value.data != 0 : defaultValue;
    }

    public static boolean getBooleanAttr(final Resources.Theme theme, final int attr,
            final boolean defaultValue) {
        return resolveBoolean(theme, attr, defaultValue);
    }

    @SuppressWarnings("deprecation")
    public static Parcelable getParcelable(final Bundle bundle, final String key) {
        return bundle.getParcelable(key);
    }

    /** The class of the reference, with primitive types replaced by their wrapper classes. */
    public static Class javaObjectType(final KotlinClassReference reference) {
        final Class c = reference.kotlinClass;
        if (!c.isPrimitive()) {
            return c;
        }
        if (c == int.class) return Integer.class;
        if (c == long.class) return Long.class;
        if (c == boolean.class) return Boolean.class;
        if (c == double.class) return Double.class;
        if (c == float.class) return Float.class;
        if (c == byte.class) return Byte.class;
        if (c == short.class) return Short.class;
        if (c == char.class) return Character.class;
        return Void.class;
    }

    /** Maps the font file of a font provider into memory; null when it cannot be opened. */
    public static MappedByteBuffer mapFontFile(Context context, Uri uri) {
        try (ParcelFileDescriptor pfd = context.getContentResolver().openFileDescriptor(uri, "r", null)) {
            if (pfd == null) {
                return null;
            }
            try (FileInputStream in = new FileInputStream(pfd.getFileDescriptor())) {
                FileChannel channel = in.getChannel();
                return channel.map(FileChannel.MapMode.READ_ONLY, 0, channel.size());
            }
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Reads the emoji metadata of an emoji font: the "Emji" (or older "emji") entry of the font's
     * "meta" table holds the metadata list.
     */
    public static MetadataList readMetadata(MappedByteBuffer font) throws IOException {
        ByteBuffer buffer = font.duplicate();
        buffer.order(ByteOrder.BIG_ENDIAN);
        // Offset table: sfnt version (4), table count (2), search fields (6), then the records.
        buffer.position(4);
        int numTables = buffer.getShort() & 0xFFFF;
        buffer.position(12);
        long metaOffset = -1;
        for (int i = 0; i < numTables; i++) {
            int tag = buffer.getInt();
            buffer.getInt();
            long offset = buffer.getInt() & 0xFFFFFFFFL;
            buffer.getInt();
            if (tag == 0x6D657461) {
                metaOffset = offset;
                break;
            }
        }
        if (metaOffset != -1) {
            // meta header: version, flags, reserved (4 each), then the count of data maps.
            buffer.position((int) metaOffset + 12);
            long mapsCount = buffer.getInt() & 0xFFFFFFFFL;
            for (long i = 0; i < mapsCount; i++) {
                int tag = buffer.getInt();
                long dataOffset = buffer.getInt() & 0xFFFFFFFFL;
                buffer.getInt();
                if (tag == 0x456D6A69 || tag == 0x656D6A69) {
                    buffer.position((int) (metaOffset + dataOffset));
                    return new MetadataList(buffer);
                }
            }
        }
        throw new IOException("Cannot read metadata.");
    }

    /**
     * The saved state handles view model of the owner (getSavedStateHandlesVM): the one kept in
     * its view-model store, made and stored there on first use.
     */
    public static MapHolder createFor(StateProvider owner) {
        ResourceRegistry2 store = owner.getSource();
        Object model = store.entries.get("androidx.lifecycle.internal.SavedStateHandlesVM");
        if (!(model instanceof MapHolder)) {
            model = new MapHolder();
            store.entries.put("androidx.lifecycle.internal.SavedStateHandlesVM", model);
        }
        return (MapHolder) model;
    }

    /**
     * enableSavedStateHandles: registers the saved state handles provider of the owner once, so
     * the handles of its view models are saved with the owner.
     */
    public static void installStateHandles(LifecycleOwnerDelegate owner) {
        StateRegistry registry = owner.getSavedStateRegistry();
        if (!registry.providers.containsKey("androidx.lifecycle.internal.SavedStateHandlesProvider")) {
            registry.registerProvider("androidx.lifecycle.internal.SavedStateHandlesProvider",
                    new DeferredStateSaver(registry, owner));
        }
    }

    /** A BINDING_MSG control message carrying a pairing message. */
    public static SessionMessage wrapPayload(final PairingMessage message) {
        final GeneratedMessageBuilder2 builder = MessageFactory.newMessage(ControlType.BINDING_MSG);
        builder.copyOnWrite();
        ((SessionMessage) builder.instance).setBindingMsg(message);
        return (SessionMessage) builder.build();
    }

    /** The REGISTRATION_DONE reply of the management port: the ports of the session opened. */
    public static RegistrationMessage acceptReply(final int serverPort, final int controlPort, final Integer dataPort) {
        final PortConfigBuilder ports = PortConfig.newBuilder();
        ports.copyOnWrite();
        final PortConfig config = (PortConfig) ports.instance;
        config.setServerPort(serverPort);
        config.setControlPort(controlPort);
        if (dataPort != null) {
            config.setDataPort(dataPort);
        }
        final StatusMessage reply = RegistrationMessage.newBuilder();
        reply.copyOnWrite();
        final RegistrationMessage message = (RegistrationMessage) reply.instance;
        message.setDefaultVersion();
        message.setType(RegistrationType.REGISTRATION_DONE);
        message.setRegistrationDone((PortConfig) ports.build());
        return (RegistrationMessage) reply.build();
    }

    /** The REGISTRATION_FAILED reply of the management port, with the reason and its text. */
    public static RegistrationMessage errorReply(final ErrorReason reason, final String text) {
        final ServerRequest2 error = ErrorResponse.newBuilder();
        error.copyOnWrite();
        final ErrorResponse response = (ErrorResponse) error.instance;
        response.setErrorCode(reason);
        if (text != null) {
            response.setErrorMessage(text);
        }
        final StatusMessage reply = RegistrationMessage.newBuilder();
        reply.copyOnWrite();
        final RegistrationMessage message = (RegistrationMessage) reply.instance;
        message.setDefaultVersion();
        message.setType(RegistrationType.REGISTRATION_FAILED);
        message.setRegistrationFailed((ErrorResponse) error.build());
        return (RegistrationMessage) reply.build();
    }

    /** The CONNECT_FAILED answer of the server control channel to a refused CONNECT. */
    public static ConnectionEvent buildReply(final ConnectRejectReason reason) {
        final ResetReasonMessageBuilder failure = ResetReasonMessage.newBuilder();
        failure.copyOnWrite();
        // the reason field takes the rejection reason (its only value is 0)
        ((ResetReasonMessage) failure.instance).clearReason(reason);
        final GeneratedMessageWrapper event = ConnectionEvent.newBuilder();
        event.copyOnWrite();
        final ConnectionEvent message = (ConnectionEvent) event.instance;
        message.setType(MessageType2.CONNECT_FAILED);
        message.setConnectFailed((ResetReasonMessage) failure.build());
        return (ConnectionEvent) event.build();
    }

    /** A new pairing message builder of {@code type}. */
    public static GeneratedMessageBuilder2 newMessageBuilder(final BindingMessageType type) {
        final PairingRequestBuilder builder = PairingMessage.newBuilder();
        builder.copyOnWrite();
        ((PairingMessage) builder.instance).setType(type);
        return builder;
    }

    /**
     * The JOIN_GROUP_RESPONSE of the group owner {@code ownerUuid} to {@code requestorUuid}: accepted
     * or not, and when accepted the group secret sealed for the requestor and (v1) the owner's
     * signature over it (null leaves them out).
     */
    public static PairingMessage buildBindingResponse(final boolean accepted, final String ownerUuid,
            final UUID requestorUuid, final byte[] secretForRequestor, final byte[] ownerSignature) {
        final ReplyMessage grantBuilder = DeviceAccessGrant.newBuilder();
        grantBuilder.copyOnWrite();
        final DeviceAccessGrant grant = (DeviceAccessGrant) grantBuilder.instance;
        grant.setAccepted(accepted);
        grant.setDeviceUuid(ownerUuid);
        grant.setTargetIdM(requestorUuid.getMostSignificantBits());
        grant.setTargetIdL(requestorUuid.getLeastSignificantBits());
        if (secretForRequestor != null) {
            grant.setSecretEncryptedForRequestor(ByteString.copyFrom(secretForRequestor, 0, secretForRequestor.length));
        }
        if (ownerSignature != null) {
            grant.setSecretSignedByOwner(ByteString.copyFrom(ownerSignature, 0, ownerSignature.length));
        }
        final GeneratedMessageBuilder2 message = newMessageBuilder(BindingMessageType.JOIN_GROUP_RESPONSE);
        message.copyOnWrite();
        ((PairingMessage) message.instance).setAccessGrant((DeviceAccessGrant) grantBuilder.build());
        return (PairingMessage) message.build();
    }
}
