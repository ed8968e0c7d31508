/*
 * Registration message in the lite protobuf style with a version, a type kept as its enum number,
 * and request, done and failed sub-messages. Each setter stores its value and raises a presence
 * bit in bitField0_, and the getters hand back defaults instead of null. dynamicMethod serves the
 * runtime's generic requests and keeps a memoized initialization byte.
 */
package unnamed;

public final class RegistrationMessage extends ByteCounted implements MessageOrBuilder {
   /**
    * Presence bits: 1 version, 2 type, 4 registrationRequest, 8 registrationDone, 16
    * registrationFailed.
    */
   private int bitField0_;
   public static final int VERSION_FIELD_NUMBER = 1;
   private int version_;
   public static final int TYPE_FIELD_NUMBER = 2;
   private int type_;
   public static final int REGISTRATIONREQUEST_FIELD_NUMBER = 3;
   private PeerInfo3 registrationRequest_;
   public static final int REGISTRATIONDONE_FIELD_NUMBER = 4;
   private PortConfig registrationDone_;
   public static final int REGISTRATIONFAILED_FIELD_NUMBER = 5;
   private ErrorResponse registrationFailed_;
   private static final RegistrationMessage DEFAULT_INSTANCE = new RegistrationMessage();
   private static volatile MessageParser PARSER;

   public RegistrationMessage() {
      // Starts at 2, apart from the 0 and 1 that dynamicMethod ordinal 1 later stores; ordinal 0
      // returns whatever value is current.
      memoizedIsInitialized = 2;
   }

   public static RegistrationMessage getDefaultInstance() {
       return DEFAULT_INSTANCE;
   }

   public static StatusMessage newBuilder() {
      return (StatusMessage)DEFAULT_INSTANCE.createBuilder();
   }

   static {
      ByteCounted.registerDefaultInstance(RegistrationMessage.class, DEFAULT_INSTANCE);
   }

   @Override
   public final Object dynamicMethod(int methodToInvoke, ByteCounted arg) {
      switch (ProtoUtil.ordinal(methodToInvoke)) {
         case 0:
            return this.memoizedIsInitialized;
         case 1:
            this.memoizedIsInitialized = (byte)(arg == null ? 0 : 1);
            return null;
         case 2:
            String info = "";
            Object[] objects = {"bitField0_", "version_", "type_", MessageFields.TYPE_VERIFIER, "registrationRequest_", "registrationDone_", "registrationFailed_"};
            return new RawMessageInfo(DEFAULT_INSTANCE, info, objects);
         case 3:
            return new RegistrationMessage();
         case 4:
            return new StatusMessage(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
         case 6:
            // Double-checked locking on the volatile PARSER builds it at most once.
            MessageParser prt = PARSER;
            if (prt == null) {
               synchronized(RegistrationMessage.class) {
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

   public final void setDefaultVersion() {
      bitField0_ |= 1;
      // This setter always writes the fixed version 8.
      this.version_ = 8;
   }

   /**
    * Only the enum's number is stored, so getType has to map it back.
    */
   public final void setType(RegistrationType value) {
      this.type_ = value.number;
      bitField0_ |= 2;
   }

   public final void setRegistrationRequest(PeerInfo3 value) {
      this.registrationRequest_ = value;
      bitField0_ |= 4;
   }

   public final void setRegistrationDone(PortConfig value) {
      this.registrationDone_ = value;
      bitField0_ |= 8;
   }

   public final void setRegistrationFailed(ErrorResponse value) {
      this.registrationFailed_ = value;
      bitField0_ |= 16;
   }

   public final int getVersion() {
      return this.version_;
   }

   /**
    * Any number forNumber doesn't recognize reads back as REGISTRATION_REQUEST.
    */
   public final RegistrationType getType() {
      RegistrationType type = RegistrationType.forNumber(this.type_);
      return type == null ? RegistrationType.REGISTRATION_REQUEST : type;
   }

   /**
    * An unset sub-message reads as the type's shared default instance, never null, here and in
    * getRegistrationDone.
    */
   public final PeerInfo3 getRegistrationRequest() {
      PeerInfo3 value = this.registrationRequest_;
      return value == null ? PeerInfo3.getDefaultInstance() : value;
   }

   public final PortConfig getRegistrationDone() {
      PortConfig value = this.registrationDone_;
      return value == null ? PortConfig.getDefaultInstance() : value;
   }

   private byte memoizedIsInitialized;
}
