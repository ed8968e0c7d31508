/*
 * Protocol message with three bytes fields: serverSignPublicKey (field 1), reportBytes (field 2)
 * and serverSignature (field 3), each starting as ImmutableBytes.EMPTY. A static block creates the
 * shared default instance and registers it with GeneratedMessage2. That instance backs newBuilder,
 * the schema info and the lazily created parser. dynamicMethod is the single entry point through
 * which the base class asks for these per-type objects.
 */
package unnamed;

public final class SignedReportRequest extends GeneratedMessage2 implements ProtoMessageView {
   public static final int REPORTBYTES_FIELD_NUMBER = 2;
   public static final int SERVERSIGNATURE_FIELD_NUMBER = 3;
   public static final int SERVERSIGNPUBLICKEY_FIELD_NUMBER = 1;
   private static final SignedReportRequest DEFAULT_INSTANCE;
   private static volatile MessageParser PARSER;
   private int bitField0_;
   private byte memoizedIsInitialized = (byte)2;
   private ImmutableBytes reportBytes_;
   private ImmutableBytes serverSignPublicKey_;
   private ImmutableBytes serverSignature_;

   static {
      SignedReportRequest instance = new SignedReportRequest();
      DEFAULT_INSTANCE = instance;
      GeneratedMessage2.registerDefaultInstance(SignedReportRequest.class, instance);
   }

   public SignedReportRequest() {
      ImmutableBytes empty = ImmutableBytes.EMPTY;
      this.serverSignPublicKey_ = empty;
      this.reportBytes_ = empty;
      this.serverSignature_ = empty;
   }

   public static SignedReportBuilder newBuilder() {
      return (SignedReportBuilder)DEFAULT_INSTANCE.createBuilder();
   }

   @Override
   public final Object dynamicMethod(int method, GeneratedMessage2 message) {
      // The index from ProtoUtil.caseIndex chooses the operation. Any index outside 0 to 6 reaches
      // the default branch and throws.
      switch (ProtoUtil.caseIndex(method)) {
         case 0:
            return this.memoizedIsInitialized;
         case 1:
            int initialized;
            if (message == null) {
               initialized = 0;
            } else {
               initialized = 1;
            }

            // Stores 0 when the passed message is null and 1 otherwise. Case 0 returns this stored
            // byte.
            this.memoizedIsInitialized = (byte)initialized;
            return null;
         case 2:
            // bitField0_ comes first, followed by the fields in field-number order 1, 2, 3. This
            // order must match the field constants above.
            Object[] fieldNames = new Object[]{"bitField0_", "serverSignPublicKey_", "reportBytes_", "serverSignature_"};
            SignedReportRequest defaultInstance = DEFAULT_INSTANCE;
            return new MessageSchemaInfo(defaultInstance, "", fieldNames);
         case 3:
            return new SignedReportRequest();
         case 4:
            return new SignedReportBuilder(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
         case 6:
            MessageParser parser = PARSER;
            if (parser == null) {
               MessageParser created;
               // Double-checked locking: PARSER is checked again under the class lock, so two
               // threads racing here still create one parser. The volatile field makes that parser
               // visible to later unlocked reads.
               synchronized (SignedReportRequest.class) {
                  created = PARSER;
                  if (created == null) {
                     created = new GeneratedParser(DEFAULT_INSTANCE);
                     PARSER = created;
                  }
               }
               return created;
            }

            return parser;
         default:
            throw null;
      }
   }
}
