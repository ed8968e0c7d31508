/*
 * Holds a group record as a generated message: a string id, four 64-bit values, a version number
 * and an owner pairing version. Each setter also sets a bit in bitField0_, and the has methods
 * test those bits. dynamicMethod is the single entry point the message runtime calls, choosing by
 * operation code what to return: an initialized flag, the field layout, a fresh message, a
 * builder, the default instance or a shared parser. parseFrom parses a whole byte array against
 * the default instance, with no extensions, and checks initialization before returning.
 */
package unnamed;

import java.util.Objects;

public final class GroupInfo extends GeneratedMessage2 implements MessageOrBuilder {
    public static final int GROUPID_FIELD_NUMBER = 2;
    public static final int GROUPSECRETA_FIELD_NUMBER = 3;
    public static final int GROUPSECRETB_FIELD_NUMBER = 4;
    public static final int GROUPSECRETC_FIELD_NUMBER = 5;
    public static final int GROUPSECRETD_FIELD_NUMBER = 6;
    public static final int GROUPSECRETVERSION_FIELD_NUMBER = 1;
    public static final int OWNERMAXPAIRINGVERSION_FIELD_NUMBER = 7;
    private static volatile MessageParser PARSER;
    private static final GroupInfo DEFAULT_INSTANCE = new GroupInfo();
    /**
     * Presence bits: 0x1 version, 0x2 group id, 0x4 A, 0x8 B, 0x10 C, 0x20 D, 0x40 owner max
     * pairing version.
     */
    private int bitField0_;
    private long groupSecretA_;
    private long groupSecretB_;
    private long groupSecretC_;
    private long groupSecretD_;
    private int groupSecretVersion_;
    private int ownerMaxPairingVersion_;
    /**
     * Starts as "", and setGroupId rejects null, so getGroupId does not return null.
     */
    private String groupId_ = "";

    static {
        // DEFAULT_INSTANCE is declared above this block, so it already exists when it is
        // registered here.
        GeneratedMessage2.registerDefaultInstance(GroupInfo.class, DEFAULT_INSTANCE);
    }

    public static GroupInfoBuilder newBuilder() {
        return (GroupInfoBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    /**
     * A null array throws NullPointerException at array.length, and the whole array from offset 0
     * is parsed.
     */
    public static GroupInfo parseFrom(final byte[] array) throws DecodeException {
        final GeneratedMessage2 message = GeneratedMessage2.parsePartialFrom(DEFAULT_INSTANCE, array, 0, array.length,
                ExtensionRegistry.getEmptyRegistry());
        GeneratedMessage2.checkMessageInitialized(message);
        return (GroupInfo) message;
    }

    @Override
    public final Object dynamicMethod(final int methodToInvoke, final GeneratedMessage2 other) {
        // Codes handled: 0 returns 1, 2 the field layout, 3 a new empty message, 4 a builder, 5
        // the default instance and 6 the parser; any other code throws.
        final int methodToInvoke2 = ProtoUtil.getMethodToInvoke(methodToInvoke);
        if (methodToInvoke2 == 0) {
            return (byte) 1;
        }
        if (methodToInvoke2 != 2) {
            if (methodToInvoke2 != 3) {
                if (methodToInvoke2 != 4) {
                    if (methodToInvoke2 != 5) {
                        if (methodToInvoke2 == 6) {
                            // Double-checked locking: the volatile read skips the lock once the
                            // parser exists, and the re-read under the lock makes concurrent first
                            // calls share one parser.
                            final MessageParser parser = GroupInfo.PARSER;
                            if (parser != null) {
                                return parser;
                            }
                            synchronized (GroupInfo.class) {
                                MessageParser parser2 = GroupInfo.PARSER;
                                if (parser2 == null) {
                                    parser2 = new GeneratedParser(GroupInfo.DEFAULT_INSTANCE);
                                    GroupInfo.PARSER = parser2;
                                }
                                return parser2;
                            }
                        }
                        throw null;
                    }
                    return GroupInfo.DEFAULT_INSTANCE;
                }
                else {
                    return new GroupInfoBuilder(GroupInfo.DEFAULT_INSTANCE);
                }
            }
            else {
                return new GroupInfo();
            }
        }
        else {
            // Names follow bitField0_ and then field numbers 1 through 7 in order, so adding or
            // renumbering a field means updating this list too.
            final Object[] array = {
                    "bitField0_", "groupSecretVersion_", "groupId_", "groupSecretA_",
                    "groupSecretB_", "groupSecretC_", "groupSecretD_", "ownerMaxPairingVersion_"
            };
            return new RawMessageInfo(GroupInfo.DEFAULT_INSTANCE, "", array);
        }
    }

    public final String getGroupId() {
        return this.groupId_;
    }

    public final long getGroupSecretA() {
        return this.groupSecretA_;
    }

    public final long getGroupSecretB() {
        return this.groupSecretB_;
    }

    public final long getGroupSecretC() {
        return this.groupSecretC_;
    }

    public final long getGroupSecretD() {
        return this.groupSecretD_;
    }

    public final int getGroupSecretVersion() {
        return this.groupSecretVersion_;
    }

    public final int getOwnerMaxPairingVersion() {
        return this.ownerMaxPairingVersion_;
    }

    /**
     * Presence comes from the bit, not the value: after setGroupSecretA(0) this still returns
     * true.
     */
    public final boolean hasGroupSecretA() {
        return (this.bitField0_ & 0x4) != 0x0;
    }

    public final boolean hasGroupSecretB() {
        return (this.bitField0_ & 0x8) != 0x0;
    }

    public final boolean hasGroupSecretC() {
        return (this.bitField0_ & 0x10) != 0x0;
    }

    public final boolean hasGroupSecretD() {
        return (this.bitField0_ & 0x20) != 0x0;
    }

    public final boolean hasOwnerMaxPairingVersion() {
        return (this.bitField0_ & 0x40) != 0x0;
    }

    public final void setGroupId(final String s) {
        Objects.requireNonNull(s);
        this.bitField0_ |= 0x2;
        this.groupId_ = s;
    }

    public final void setGroupSecretA(final long groupSecretA_) {
        this.bitField0_ |= 0x4;
        this.groupSecretA_ = groupSecretA_;
    }

    public final void setGroupSecretB(final long groupSecretB_) {
        this.bitField0_ |= 0x8;
        this.groupSecretB_ = groupSecretB_;
    }

    public final void setGroupSecretC(final long groupSecretC_) {
        this.bitField0_ |= 0x10;
        this.groupSecretC_ = groupSecretC_;
    }

    public final void setGroupSecretD(final long groupSecretD_) {
        this.bitField0_ |= 0x20;
        this.groupSecretD_ = groupSecretD_;
    }

    public final void setGroupSecretVersion(final int groupSecretVersion_) {
        this.bitField0_ |= 0x1;
        this.groupSecretVersion_ = groupSecretVersion_;
    }

    /**
     * Takes no argument and always stores 2, setting presence bit 0x40.
     */
    public final void setOwnerMaxPairingVersion() {
        this.bitField0_ |= 0x40;
        this.ownerMaxPairingVersion_ = 2;
    }
}
