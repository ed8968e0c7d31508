package unnamed;

import com.dortavan.dormi.BmApp;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.util.UUID;

/**
 * Codec of the session discovery frames (UDP port 12382). A frame is: version (1 byte), peer type
 * number (1), flags (1), port (2), digest of the group secret (1 byte length, then the bytes), public
 * key (2 bytes length, then the bytes). The parent's poke is a ProtocolConfig (no port, no key),
 * the child's announcement a PeerPayload (with the group digest of this device). A received frame
 * is read into a PeerAnnouncement (type, group digest and port); one that does not parse decodes to
 * null.
 */
public final class ServerSocketInfo implements FrameCodec {
    public static final byte VERSION = 1;

    /** The id under which the devices of this group meet on the servers: the group's uuid. */
    public static ClientInfo groupSessionId() {
        final UUID group = BmApp.secretsPrefs.secret.uuid;
        return new ClientInfo(group.getMostSignificantBits(), group.getLeastSignificantBits());
    }

    @Override
    public byte[] encode(final AddressHolder holder) {
        final PeerType peerType;
        final int flags;
        final int port;
        final byte[] secret;
        final byte[] publicKey;
        if (holder instanceof PeerPayload) {
            final PeerPayload payload = (PeerPayload) holder;
            peerType = payload.peerType;
            flags = 0;
            port = payload.port;
            secret = BmApp.secretsPrefs.secret.getDigest();
            publicKey = payload.publicKey;
        } else {
            final ProtocolConfig config = (ProtocolConfig) holder;
            peerType = config.peerType;
            flags = config.flags;
            port = 0;
            secret = config.secret;
            publicKey = null;
        }
        final int secretLength = secret == null ? 0 : secret.length;
        final int keyLength = publicKey == null ? 0 : publicKey.length;
        final ByteBuffer out = ByteBuffer.allocate(8 + secretLength + keyLength);
        out.put(VERSION);
        out.put((byte) peerType.getNumber());
        out.put((byte) flags);
        out.putShort((short) port);
        out.put((byte) secretLength);
        if (secret != null) {
            out.put(secret);
        }
        out.putShort((short) keyLength);
        if (publicKey != null) {
            out.put(publicKey);
        }
        return out.array();
    }

    @Override
    public AddressHolder decode(final byte[] data, final int offset, final int length) {
        final ByteBuffer in = ByteBuffer.wrap(data, offset, length);
        try {
            if (in.get() != VERSION) {
                return null;
            }
            final PeerType peerType = PeerType.forNumber(in.get() & 0xff);
            if (peerType == null) {
                return null;
            }
            // flags, then the port (unsigned)
            in.get();
            final int port = in.getShort() & 0xffff;
            final byte[] secretHash = new byte[in.get() & 0xff];
            in.get(secretHash);
            return new PeerAnnouncement(peerType, secretHash, port);
        } catch (BufferUnderflowException e) {
            return null;
        }
    }
}
