/*
 * Protocol-buffer message with a long serverKey and a boolean isSessionServer, whose presence is
 * tracked by bits in bitField0_. dynamicMethod answers the runtime's operations with the
 * initialization flag, the field schema, a new instance, a ForwardingWrapper builder, the default
 * instance registered in the static block, or a lazily created shared parser.
 */
package unnamed;

public final class ServerServiceStopReport extends GeneratedMessage2 implements MessageOrBuilder {
   public static final int ISSESSIONSERVER_FIELD_NUMBER = 2;
   private static final ServerServiceStopReport DEFAULT_INSTANCE;
   public static final int SERVERKEY_FIELD_NUMBER = 1;
   private static volatile MessageParser PARSER;
   private int bitField0_;
   private boolean isSessionServer_;
   /**
    * Starts at 2. Operation 1 sets it to 1 for a non-null argument and to 0 for null, and
    * operation 0 returns it.
    */
   private byte memoizedIsInitialized;
   private long serverKey_;

   static {
      ServerServiceStopReport instance = new ServerServiceStopReport();
      DEFAULT_INSTANCE = instance;
      GeneratedMessage2.registerDefaultInstance(ServerServiceStopReport.class, instance);
   }

   public ServerServiceStopReport() {
      this.memoizedIsInitialized = 2;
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
            // The names are listed in the order RawMessageInfo reads them and must match the
            // fields declared above.
            Object[] fields = new Object[]{"bitField0_", "serverKey_", "isSessionServer_"};
            return new RawMessageInfo(DEFAULT_INSTANCE, "", fields);
         case 3:
            return new ServerServiceStopReport();
         case 4:
            return new ForwardingWrapper(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
         case 6: {
            MessageParser parser = PARSER;
            // Double-checked creation: the volatile PARSER is read again under the class lock, so
            // only one parser is stored even when threads race.
            if (parser == null) {
               MessageParser created;
               // Lazily create the shared parser under the class lock
               synchronized (ServerServiceStopReport.class) {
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
}
