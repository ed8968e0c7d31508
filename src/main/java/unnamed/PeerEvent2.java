/*
 * Protocol-buffer message for a peer event: a type code, two long values peerIdM and peerIdL, a
 * properly-closed flag, a link id and a repeated list of link entries. Each setter stores its
 * value and also records presence in bitField0_. The runtime calls dynamicMethod with an operation
 * code to get the initialization flag, the field schema, a new instance, a builder, the shared
 * default instance or the lazily created parser. A static block creates the default instance and
 * registers it with GeneratedMessage2 before any of these run.
 */
package unnamed;

import java.util.List;

public final class PeerEvent2 extends GeneratedMessage2 implements MessageOrBuilder {
   private static final PeerEvent2 DEFAULT_INSTANCE;
   public static final int LINKIDWITHPEERENCRYPTIONINFO_FIELD_NUMBER = 6;
   /**
    * Volatile so a parser published inside the synchronized block in dynamicMethod is seen fully
    * built by threads that read it without the lock.
    */
   private static volatile MessageParser PARSER;
   public static final int PEERIDL_FIELD_NUMBER = 3;
   public static final int PEERIDM_FIELD_NUMBER = 2;
   public static final int PEERLINKID_FIELD_NUMBER = 5;
   public static final int PROPERLYCLOSEDCONNECTION_FIELD_NUMBER = 4;
   public static final int TYPE_FIELD_NUMBER = 1;
   /**
    * Presence bits set by the setters: 1 type, 2 peerIdM, 4 peerIdL, 8 properlyClosedConnection,
    * 16 peerLinkId. hasPeerLinkId reads bit 16.
    */
   private int bitField0_;
   private IndexedList linkIdWithPeerEncryptionInfo_;
   /**
    * Starts at 2. Operation 1 overwrites it with 1 when given a message argument and with 0 when
    * given null, and operation 0 returns it.
    */
   private byte memoizedIsInitialized;
   private long peerIdL_;
   private long peerIdM_;
   private int peerLinkId_;
   private boolean properlyClosedConnection_;
   private int type_;

   static {
      PeerEvent2 instance = new PeerEvent2();
      DEFAULT_INSTANCE = instance;
      GeneratedMessage2.registerDefaultInstance(PeerEvent2.class, instance);
   }

   public PeerEvent2() {
      this.memoizedIsInitialized = 2;
      // Starts as the shared ArrayBackedList.EMPTY. addAllLinkIdWithPeerEncryptionInfo swaps in
      // its own copy before adding, and later calls skip the copy because the stored list is then
      // mutable.
      this.linkIdWithPeerEncryptionInfo_ = ArrayBackedList.EMPTY;
   }

   public static PeerEvent2 getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public static PeerEvent2Builder newBuilder() {
      return (PeerEvent2Builder)DEFAULT_INSTANCE.createBuilder();
   }

   public final void addAllLinkIdWithPeerEncryptionInfo(List values) {
      IndexedList list = this.linkIdWithPeerEncryptionInfo_;
      // Replace an immutable list with a growable copy before adding
      if (!((BaseList)list).isMutable) {
         list = list.truncate(list.size() * 2);
         this.linkIdWithPeerEncryptionInfo_ = list;
      }

      GeneratedMessageBuilder2.addAll(values, list);
   }

   @Override
   public final Object dynamicMethod(int method, GeneratedMessage2 argument) {
      // Operation indexes 0 to 6 are handled. Any other index reaches throw null, which throws a
      // NullPointerException.
      switch (ProtoUtil.methodIndex(method)) {
         case 0:
            return this.memoizedIsInitialized;
         case 1:
            this.memoizedIsInitialized = (byte)(argument == null ? 0 : 1);
            return null;
         case 2:
            // Field names and helper objects, in the order RawMessageInfo reads them together with
            // the info string, so the names must match the Java fields declared above.
            Object[] fields = new Object[]{"bitField0_", "type_", MediaCodecType.TYPE_6, "", "", "properlyClosedConnection_", "peerLinkId_", "linkIdWithPeerEncryptionInfo_", LinkIdWithPeerInfo.class};
            return new RawMessageInfo(DEFAULT_INSTANCE, "", fields);
         case 3:
            return new PeerEvent2();
         case 4:
            return new PeerEvent2Builder(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
         case 6: {
            MessageParser parser = PARSER;
            if (parser == null) {
               MessageParser created;
               // Lazily create the shared parser under the class lock
               synchronized (PeerEvent2.class) {
                  created = PARSER;
                  if (created == null) {
                     created = new GeneratedParser(DEFAULT_INSTANCE);
                     PARSER = created;
                  }
               }
               return created;
            }
            return parser;
         }
         default:
            throw null;
      }
   }

   public final IndexedList getLinkIdWithPeerEncryptionInfo() {
      return this.linkIdWithPeerEncryptionInfo_;
   }

   public final long getPeerIdL() {
      return this.peerIdL_;
   }

   public final long getPeerIdM() {
      return this.peerIdM_;
   }

   public final int getPeerLinkId() {
      return this.peerLinkId_;
   }

   public final boolean getProperlyClosedConnection() {
      return this.properlyClosedConnection_;
   }

   /**
    * A code with no PeerEvent constant maps to PEER_CONNECTED, so this getter never returns null.
    */
   public final PeerEvent getType() {
      PeerEvent type = PeerEvent.fromCode(this.type_);
      PeerEvent result = type;
      if (type == null) {
         result = PeerEvent.PEER_CONNECTED;
      }

      return result;
   }

   public final boolean hasPeerLinkId() {
      boolean result;
      if ((this.bitField0_ & 16) != 0) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   public final void setPeerIdL(long value) {
      this.bitField0_ |= 4;
      this.peerIdL_ = value;
   }

   public final void setPeerIdM(long value) {
      this.bitField0_ |= 2;
      this.peerIdM_ = value;
   }

   public final void setPeerLinkId(int value) {
      this.bitField0_ |= 16;
      this.peerLinkId_ = value;
   }

   public final void setProperlyClosedConnection(boolean value) {
      this.bitField0_ |= 8;
      this.properlyClosedConnection_ = value;
   }

   /**
    * Stores only the enum's code. getType converts it back, so a code that later has no matching
    * constant falls back to PEER_CONNECTED.
    */
   public final void setType(PeerEvent value) {
      this.type_ = value.code;
      this.bitField0_ |= 1;
   }
}
