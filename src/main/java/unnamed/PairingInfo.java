/*
 * Pairing data message in the lite protobuf style: nine optional fields, each setter storing a
 * value and raising its presence bit, and getters returning empty defaults until set. A single
 * default instance, created and registered when the class initializes, backs getDefaultInstance
 * and newBuilder. dynamicMethod answers the runtime's generic requests for field info, instances,
 * builders and the parser.
 */
package unnamed;

import java.util.Objects;

public final class PairingInfo extends ByteCounted implements MessageOrBuilder {
   /**
    * One presence bit per field in field-number order: 1 pairingVersion, 2 deviceName, 4
    * groupHash, 8 deviceUuid, 16 protocolVersion, 32 ownerX25519PubKey, 64 ownerKemPubKey, 128
    * ownerRandom, 256 publicKeyDigest; a value of 136 means only deviceUuid and ownerRandom were
    * set.
    */
   private int bitField0_;
   public static final int PAIRINGVERSION_FIELD_NUMBER = 1;
   private int pairingVersion_;
   public static final int DEVICENAME_FIELD_NUMBER = 2;
   private String deviceName_ = "";
   public static final int GROUPHASH_FIELD_NUMBER = 3;
   private ByteString groupHash_;
   public static final int DEVICEUUID_FIELD_NUMBER = 4;
   private String deviceUuid_;
   public static final int PROTOCOLVERSION_FIELD_NUMBER = 5;
   private int protocolVersion_;
   public static final int OWNERX25519PUBKEY_FIELD_NUMBER = 6;
   private ByteString ownerX25519PubKey_;
   public static final int OWNERKEMPUBKEY_FIELD_NUMBER = 7;
   private ByteString ownerKemPubKey_;
   public static final int OWNERRANDOM_FIELD_NUMBER = 8;
   private ByteString ownerRandom_;
   public static final int PUBLICKEYDIGEST_FIELD_NUMBER = 9;
   private ByteString publicKeyDigest_;
   private static final PairingInfo DEFAULT_INSTANCE;
   private static volatile MessageParser PARSER;

   /**
    * Byte fields start as ByteString.EMPTY and deviceUuid as an empty string, so getters return
    * empty values rather than null before any setter runs.
    */
   public PairingInfo() {
      this.groupHash_ = ByteString.EMPTY;
      this.deviceUuid_ = "";
      this.ownerX25519PubKey_ = ByteString.EMPTY;
      this.ownerKemPubKey_ = ByteString.EMPTY;
      this.ownerRandom_ = ByteString.EMPTY;
      this.publicKeyDigest_ = ByteString.EMPTY;
   }

   public static PairingInfo getDefaultInstance() {
       return DEFAULT_INSTANCE;
   }

   public final void setDeviceUuid(String deviceUuid) {
      bitField0_ |= 8;
      this.deviceUuid_ = deviceUuid;
   }

   public static PairingInfoBuilder newBuilder() {
      return (PairingInfoBuilder)DEFAULT_INSTANCE.createBuilder();
   }

   static {
      ByteCounted.registerDefaultInstance(PairingInfo.class, DEFAULT_INSTANCE = new PairingInfo());
   }

   @Override
   public final Object dynamicMethod(int methodToInvoke, ByteCounted arg) {
      switch (ProtoUtil.ordinal(methodToInvoke)) {
         case 0:
            return (byte)1;
         case 2:
            String info = "";
            Object[] objects = {"bitField0_", "pairingVersion_", "deviceName_", "groupHash_", "deviceUuid_", "protocolVersion_", "", "", "ownerRandom_", "publicKeyDigest_"};
            return new RawMessageInfo(DEFAULT_INSTANCE, info, objects);
         case 3:
            return new PairingInfo();
         case 4:
            return new PairingInfoBuilder(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
         case 6:
            // Double-checked locking on the volatile PARSER builds the parser at most once, even
            // when several threads ask together.
            MessageParser prt = PARSER;
            if (prt == null) {
               synchronized(PairingInfo.class) {
                  prt = PARSER;
                  if (prt == null) {
                     prt = new GeneratedParser(DEFAULT_INSTANCE);
                     PARSER = prt;
                  }
               }
            }

            return prt;
         default:
            throw null;
      }
   }

   public final void setGroupHash(ByteSequence value) {
      Objects.requireNonNull(value);
      bitField0_ |= 4;
      this.groupHash_ = value;
   }

   /**
    * Marks protocolVersion present with the fixed value 8; this class has no setter taking another
    * version.
    */
   public final void setDefaultProtocolVersion() {
      bitField0_ |= 16;
      this.protocolVersion_ = 8;
   }

   public final void setOwnerX25519PubKey(ByteSequence value) {
      Objects.requireNonNull(value);
      bitField0_ |= 32;
      this.ownerX25519PubKey_ = value;
   }

   public final void setOwnerKemPubKey(ByteSequence value) {
      Objects.requireNonNull(value);
      bitField0_ |= 64;
      this.ownerKemPubKey_ = value;
   }

   public final void setOwnerRandom(ByteSequence value) {
      Objects.requireNonNull(value);
      bitField0_ |= 128;
      this.ownerRandom_ = value;
   }

   public final void setPublicKeyDigest(ByteSequence value) {
      Objects.requireNonNull(value);
      bitField0_ |= 256;
      this.publicKeyDigest_ = value;
   }

   public final void setDeviceName(String value) {
      Objects.requireNonNull(value);
      bitField0_ |= 2;
      this.deviceName_ = value;
   }

   /**
    * Likewise fixes pairingVersion at 2 and raises bit 1.
    */
   public final void setDefaultPairingVersion() {
      bitField0_ |= 1;
      this.pairingVersion_ = 2;
   }

   public final ByteString getOwnerKemPubKey() {
      return this.ownerKemPubKey_;
   }

   public final ByteString getOwnerRandom() {
      return this.ownerRandom_;
   }

   /**
    * Presence comes from the bit, so a field set to an empty ByteString still reports true, which
    * its getter alone can't show.
    */
   public final boolean hasOwnerRandom() {
      return (bitField0_ & 128) != 0;
   }

   public final String getDeviceUuid() {
      return this.deviceUuid_;
   }

   public final boolean hasDeviceUuid() {
      return (bitField0_ & 8) != 0;
   }

   public final ByteString getOwnerX25519PubKey() {
      return this.ownerX25519PubKey_;
   }

   public final boolean hasOwnerX25519PubKey() {
      return (bitField0_ & 32) != 0;
   }

   public final boolean hasOwnerKemPubKey() {
      return (bitField0_ & 64) != 0;
   }
}
