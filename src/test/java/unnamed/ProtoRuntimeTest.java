package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import org.junit.Test;

/** The embedded protobuf-lite runtime, through the app's own message builders and parseFrom. */
public class ProtoRuntimeTest {

    private static final byte[] SALT = {1, 2, (byte) 0xff, 0, 0x7f};

    /** The HELLO message as the app builds it (MessageFactory), then encoded. */
    private static SessionMessage hello() {
        UUID id = new UUID(0x1122334455667788L, -5L);
        return (SessionMessage) MessageFactory.newStatusMessage(id, (short) 3, PeerType.PARENT, "Nursery é€",
                PurchaseStatus.FREE_NO_ALLOWANCE, Arrays.asList("10.0.0.7", "fe80::1"), 4242,
                DeviceMonitoringStatus.MONITORING_SNOOZED, null, null, null, null, null, null, 90000, null, null,
                Boolean.TRUE, 21.5f, null, null, Boolean.TRUE, 7, 3, SALT, null, null).build();
    }

    @Test
    public void sessionMessageWithNestedBytesStringsRepeatedAndEnumsSurvivesRoundTrip() throws Exception {
        SessionMessage sent = hello();
        byte[] wire = sent.toByteArray();
        assertEquals(sent.getSerializedSize(), wire.length);

        SessionMessage got = SessionMessage.parseFrom(wire);
        assertEquals(sent, got);
        assertEquals(ControlType.HELLO, got.getType());
        PeerLinkInfo sender = got.getSenderInfo();
        assertTrue(got.hasSenderInfo());
        assertEquals(0x1122334455667788L, sender.getPeerIdM());
        assertEquals(-5L, sender.getPeerIdL());
        assertEquals(PeerType.PARENT, sender.getPeerType());
        assertEquals(3, sender.getPeerLinkId());
        PeerProfile profile = got.getHello();
        assertEquals("Nursery é€", profile.getPeerName());
        assertEquals(PurchaseStatus.FREE_NO_ALLOWANCE, profile.getPurchaseStatus());
        assertEquals(Arrays.asList("10.0.0.7", "fe80::1"), profile.getIpAddressesList());
        assertEquals(4242, profile.getManagementPort());
        assertEquals(1001, profile.getAppVersionCode());
        DeviceStatus status = profile.getSessionInfo();
        assertEquals(DeviceState.MONITORING_SNOOZED, status.getState());
        assertEquals(90000, status.getSnoozeTimeout());
        assertTrue(status.getAmbientTemperature().getEnabled());
        assertEquals(21.5f, status.getAmbientTemperature().getTemperature(), 0f);
        assertEquals(3, profile.getPeerEncryptionInfo().getSupportedGroupSecretVersion());
        assertArrayEquals(SALT, profile.getPeerEncryptionInfo().getPeerSalt().toByteArray());
        assertTrue(got.getChildMicAutoSensitivity());
        assertEquals(7, got.getChildMicManualSensitivityValue());
        assertFalse(got.hasEncryptionDetails());
        // what was read encodes to the same bytes again
        assertArrayEquals(wire, got.toByteArray());

        // the encrypted envelope (ints, long, bytes) inside a control message, as BmClientConnection sends it
        EncryptedMessageBuilder env = EncryptedMessage.newBuilder();
        env.ensureMutable();
        EncryptedMessage e = (EncryptedMessage) env.message;
        e.setEncryptionDetailsIdx(2);
        e.setSenderLinkId(300);
        e.setSeqNo(1L << 40);
        byte[] payload = new byte[200];
        for (int i = 0; i < payload.length; i++) {
            payload[i] = (byte) (i * 7);
        }
        e.setEncryptedMsgBytes(ByteSequences.copyOf(payload, 0, payload.length));
        GeneratedMessageBuilder2 outer = MessageFactory.newMessage(ControlType.ENCRYPTED_MESSAGE);
        outer.ensureMutable();
        ((SessionMessage) outer.message).setEncryptedMessage((EncryptedMessage) env.build());
        SessionMessage envelope = SessionMessage.parseFrom(((SessionMessage) outer.build()).toByteArray());
        assertEquals(ControlType.ENCRYPTED_MESSAGE, envelope.getType());
        EncryptedMessage ge = envelope.getEncryptedMessage();
        assertEquals(2, ge.getEncryptionDetailsIdx());
        assertEquals(300, ge.getSenderLinkId());
        assertEquals(1L << 40, ge.getSeqNo());
        assertArrayEquals(payload, ge.getEncryptedMsgBytes().toByteArray());

        // the repeated message list: CHANGE_ENCRYPTION with details and one MAC per link, as SessionCore builds it
        EncryptionDetailsBuilder db = EncryptionDetails.newBuilder();
        db.copyOnWrite();
        EncryptionDetails d = (EncryptionDetails) db.instance;
        d.setEncryptionOn();
        d.setEncryptionDetailsIdx(5);
        d.setMasterSalt(ByteData.copyFrom(SALT, 0, SALT.length));
        List<LinkAuthMessage> macs = new ArrayList<>();
        for (int link = 0; link < 3; link++) {
            LinkAuthMessageBuilder mac = LinkAuthMessage.newBuilder();
            mac.copyOnWrite();
            ((LinkAuthMessage) mac.instance).setPeerLinkId(link);
            ((LinkAuthMessage) mac.instance).setMac(ByteData.copyFrom(new byte[] {(byte) link, 9}, 0, 2));
            macs.add((LinkAuthMessage) mac.build());
        }
        GeneratedMessageBuilder2 cb = MessageFactory.newMessage(ControlType.CHANGE_ENCRYPTION);
        cb.copyOnWrite();
        ((SessionMessage) cb.instance).setEncryptionDetails((EncryptionDetails) db.build());
        ((SessionMessage) cb.instance).addAllMacsPerLinkId(macs);
        SessionMessage change = SessionMessage.parseFrom(((SessionMessage) cb.build()).toByteArray());
        assertEquals(ControlType.CHANGE_ENCRYPTION, change.getType());
        assertTrue(change.getEncryptionDetails().isEncryptionOn());
        assertEquals(5, change.getEncryptionDetails().getEncryptionDetailsIdx());
        assertArrayEquals(SALT, change.getEncryptionDetails().getMasterSalt().toByteArray());
        assertEquals(macs, change.getMacsPerLinkId());
        assertEquals(2, ((LinkAuthMessage) change.getMacsPerLinkId().get(2)).getPeerLinkId());
    }

    @Test
    public void truncatedOrMalformedInputIsRefusedWithDecodeException() {
        byte[] wire = hello().toByteArray();
        // every proper prefix cuts a field (or a nested message) short
        for (int len = 1; len < wire.length; len++) {
            byte[] cut = Arrays.copyOf(wire, len);
            try {
                SessionMessage.parseFrom(cut);
                // a prefix that ends exactly between top-level fields is a valid shorter message
                assertTrue("prefix " + len + " parsed although it cuts a field", topLevelTags(wire, len) != null);
            } catch (DecodeException expected) {
                // refused
            } catch (RuntimeException other) {
                throw new AssertionError("prefix " + len + " threw " + other, other);
            }
        }
        byte[][] malformed = {
                {0x00},                                                     // tag 0
                {0x08, (byte) 0x80, (byte) 0x80, (byte) 0x80, (byte) 0x80, (byte) 0x80,
                        (byte) 0x80, (byte) 0x80, (byte) 0x80, (byte) 0x80, (byte) 0x80, 0x01}, // varint > 10 bytes
                {0x1a, 0x05, 0x0a, 0x03, 'a'},                              // nested length beyond the end
                {0x1a, (byte) 0xff, (byte) 0xff, (byte) 0xff, (byte) 0xff, 0x0f}, // negative length
                {0x0f},                                                     // wire type 7
                {(byte) 0x9d, 0x06, 1, 2},                                  // unknown fixed32 cut short
                {(byte) 0x99, 0x06, 1, 2, 3, 4, 5, 6, 7},                   // unknown fixed64 cut short
                {0x1a, 0x03, 0x0a, 0x05, 'a', 'b', 'c', 'd', 'e'},          // string longer than its message
        };
        for (byte[] bad : malformed) {
            try {
                SessionMessage.parseFrom(bad);
                fail("accepted " + Arrays.toString(bad));
            } catch (DecodeException expected) {
                // refused
            } catch (RuntimeException other) {
                throw new AssertionError(Arrays.toString(bad) + " threw " + other, other);
            }
        }
        // type (field 1, varint) sent length-delimited is never read as a type: refused, or kept as an unknown field
        try {
            assertEquals(ControlType.UNKNOWN, SessionMessage.parseFrom(new byte[] {0x0a, 0x02, 0x08, 0x01}).getType());
        } catch (DecodeException expected) {
            // refused
        }
    }

    /**
     * Tags of the top-level fields in wire[0..len) (all varint or length-delimited), or null when
     * len cuts a field.
     */
    private static List<Integer> topLevelTags(byte[] wire, int len) {
        List<Integer> tags = new ArrayList<>();
        int p = 0;
        while (p < len) {
            int tag = wire[p++] & 0xff;
            if ((tag & 0x80) != 0) {
                tag = (tag & 0x7f) | ((wire[p++] & 0x7f) << 7);
            }
            tags.add(tag);
            long v = 0;
            int shift = 0;
            int b;
            do {
                b = wire[p++] & 0xff;
                v |= (long) (b & 0x7f) << shift;
                shift += 7;
            } while ((b & 0x80) != 0 && p < len);
            if ((b & 0x80) != 0) {
                return null;
            }
            if ((tag & 7) == 2) {
                p += (int) v;
            }
        }
        return p == len ? tags : null;
    }

    @Test
    public void wireFormatMatchesProtobufAndUnknownFieldsAreKept() throws Exception {
        // encoder: PeerProfile{peerName(1) = "abc"}, TextMessage inside SessionMessage as a peer sends it
        PeerProfileBuilder pb = PeerProfile.newBuilder();
        pb.copyOnWrite();
        ((PeerProfile) pb.instance).setPeerName("abc");
        GeneratedMessageBuilder2 mb = MessageFactory.newMessage(ControlType.HELLO);
        mb.copyOnWrite();
        ((SessionMessage) mb.instance).setHello((PeerProfile) pb.build());
        byte[] expected = {0x08, 0x01, 0x1a, 0x05, 0x0a, 0x03, 'a', 'b', 'c'};
        assertArrayEquals(expected, ((SessionMessage) mb.build()).toByteArray());
        // the HELLO's top-level fields carry the numbers of the *_FIELD_NUMBER constants, in order
        byte[] hello = hello().toByteArray();
        assertEquals(Arrays.asList(SessionMessage.TYPE_FIELD_NUMBER << 3, SessionMessage.SENDERINFO_FIELD_NUMBER << 3 | 2,
                SessionMessage.HELLO_FIELD_NUMBER << 3 | 2, SessionMessage.CHILDMICAUTOSENSITIVITY_FIELD_NUMBER << 3,
                SessionMessage.CHILDMICMANUALSENSITIVITYVALUE_FIELD_NUMBER << 3), topLevelTags(hello, hello.length));

        // decoder: newSmsMsg (field 16, two-byte tag) with strings 1 and 3, as the child's peer writes it,
        // plus unknown fields 99 (varint), 100 (bytes), 101 (fixed64) and 102 (fixed32) that a newer peer may add
        byte[] wire = {
                0x08, 26,
                (byte) 0x82, 0x01, 0x0a, 0x0a, 0x03, '1', '2', '3', 0x1a, 0x03, 'h', 'i', '!',
                (byte) 0x98, 0x06, (byte) 0x96, 0x01,
                (byte) 0xa2, 0x06, 0x02, 0x7f, 0x00,
                (byte) 0xa9, 0x06, 1, 2, 3, 4, 5, 6, 7, (byte) 0x88,
                (byte) 0xb5, 0x06, 9, 8, 7, (byte) 0xf6,
        };
        SessionMessage m = SessionMessage.parseFrom(wire);
        assertEquals(ControlType.ENCRYPTED_MESSAGE, m.getType());
        TextMessage sms = m.getNewSmsMsg();
        assertEquals("123", sms.getNumber());
        assertTrue(sms.hasNumber());
        assertFalse(sms.hasContactName());
        assertEquals("hi!", sms.getMessageText());
        // unknown fields are written back, so a relayed message loses nothing
        assertArrayEquals(wire, m.toByteArray());
        // an unknown enum number reads as UNKNOWN but is not lost
        SessionMessage future = SessionMessage.parseFrom(new byte[] {0x08, 0x77});
        assertEquals(ControlType.UNKNOWN, future.getType());
        assertArrayEquals(new byte[] {0x08, 0x77}, future.toByteArray());
    }
}
