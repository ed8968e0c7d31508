/*
 * Lite protobuf message describing a peer with three fields: a peer type stored as its enum
 * number, a group-hash byte string, and a management port. Each setter sets its own bit in
 * bitField0_, but only the port has a has-check. f() answers the framework's numbered requests,
 * giving the memo flag, the field schema, new instances, a builder, the default instance or a
 * lazily built parser. parseFrom() decodes a byte array against the shared default instance.
 */
package unnamed;

import java.util.Objects;

public final class PeerInfo6 extends GeneratedMessageLite implements
        MessageLiteOrBuilder
{
  public PeerInfo6()
  {
    // The group hash starts empty rather than null, so getGroupHash() on a fresh instance does not
    // return null.
    groupHash_ = ByteString.EMPTY;
  }

  private int bitField0_;
  public static final int PEERTYPE_FIELD_NUMBER = 1;
  private int peerType_;

  public final PeerType getPeerType() {
    PeerType result = PeerType.forNumber(peerType_);
    // A stored number that matches no PeerType falls back to CHILD.
    return result == null ? PeerType.CHILD : result;
  }

  public final void setPeerType(PeerType value) {
      // Stores the enum's wire number; a null value throws here before bit 0x1 is set.
      peerType_ = value.number;
    bitField0_ |= 0x00000001;
  }

  public static final int GROUPHASH_FIELD_NUMBER = 2;
    private ByteString groupHash_;

  public final ByteString getGroupHash() {
    return groupHash_;
  }

    public final void setGroupHash(LiteralByteString value) {
    Objects.requireNonNull(value);
    bitField0_ |= 0x00000002;
    groupHash_ = value;
  }

  public static final int MANAGEMENTPORT_FIELD_NUMBER = 3;
  private int managementPort_;

  /**
   * Lets callers tell an explicitly set port of 0 from one that was never set.
   */
  public final boolean hasManagementPort() {
    return ((bitField0_ & 0x00000004) != 0);
  }

  public final int getManagementPort() {
    return managementPort_;
  }

  public final void setManagementPort(int value) {
    bitField0_ |= 0x00000004;
    managementPort_ = value;
  }

  public static PeerInfoBuilder2 newBuilder() {
    return (PeerInfoBuilder2) DEFAULT_INSTANCE.e();
  }

  private static final PeerInfo6 DEFAULT_INSTANCE;
  static {
    PeerInfo6 defaultInstance = new PeerInfo6();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.n( PeerInfo6.class,defaultInstance);
  }

  /**
   * Decodes the whole array from offset 0; decode errors surface as DecodeException.
   */
  public static PeerInfo6 parseFrom(final byte[] data) throws DecodeException {
    GeneratedMessageLite message = GeneratedMessageLite.m(DEFAULT_INSTANCE, data, 0, data.length, ExtensionRegistryLite.a());
    GeneratedMessageLite.d(message);
    return (PeerInfo6) message;
  }

  private static volatile Parser PARSER;

  /**
   * Starts at 2; request 1 in f() overwrites it with 1 when arg is non-null and 0 when it is null.
   */
  private byte memoizedIsInitialized = 2;
  @Override
    public final Object f(int methodToInvoke, GeneratedMessageLite arg) {
    switch (Ordinals.ordinalOf(methodToInvoke)) {
      case 0:
        return memoizedIsInitialized;
      case 1:
        memoizedIsInitialized = (byte) (arg == null ? 0 : 1);
        return null;
      case 2:
          // Names follow the field order, with the peer-type verifier placed right after
          // peerType_.
          Object[] objects = new Object[]{"bitField0_", "peerType_", MessageFields.peerTypeVerifier, "groupHash_", "managementPort_"};
          String info = "";
          PeerInfo6 defaultInstance = DEFAULT_INSTANCE;
          return new RawMessageInfo(defaultInstance, info, objects);
      case 3:
        return new PeerInfo6();
      case 4:
          return new PeerInfoBuilder2(DEFAULT_INSTANCE);
      case 5:
            return DEFAULT_INSTANCE;
      case 6: {
          // Double-checked locking on the volatile PARSER makes sure only one parser is created,
          // even when several threads race.
          Parser parser = PARSER;
          if (parser == null) {
            synchronized (PeerInfo6.class) {
              parser = PARSER;
              if (parser == null) {
                  parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
        return parser;
      }
      default:
          // Throwing null raises a NullPointerException for any request code not handled above.
          throw null;
    }
  }
}
