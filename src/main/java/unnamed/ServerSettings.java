/*
 * Settings message on the GeneratedMessage base, holding enabled, forced, mode, priority and
 * sequence values. Static setters change the instance they are given and mark presence in
 * bitField0_: 2 forced, 4 sequence, 8 enabled, 16 priority. dynamicMethod serves a constant
 * initialization result, the schema, a new instance, a SettingsWrapper builder and the default
 * instance.
 */
package unnamed;

public final class ServerSettings extends GeneratedMessage {
   private static final ServerSettings DEFAULT_INSTANCE;
   private int bitField0_;
   private boolean enabled_;
   private boolean forced_;
   private int mode_;
   private int priority_;
   private long sequence_;

   static {
      ServerSettings instance = new ServerSettings();
      DEFAULT_INSTANCE = instance;
      GeneratedMessage.registerDefaultInstance(ServerSettings.class, instance);
   }

   public static SettingsWrapper newBuilder() {
      return (SettingsWrapper)DEFAULT_INSTANCE.createBuilder();
   }

   public static void setEnabled(ServerSettings settings, boolean value) {
      settings.bitField0_ |= 8;
      settings.enabled_ = value;
   }

   public static void setPriority(ServerSettings settings, int value) {
      settings.bitField0_ |= 16;
      settings.priority_ = value;
   }

   public static void setSequence(ServerSettings settings, long value) {
      settings.bitField0_ |= 4;
      settings.sequence_ = value;
   }

   /**
    * Takes no value: it always sets forced_ to true.
    */
   public static void setForced(ServerSettings settings) {
      settings.bitField0_ |= 2;
      settings.forced_ = true;
   }

   @Override
   public final Object dynamicMethod(int method) {
      // Cases are indexed by method minus one, so method 1 returns the byte 1. Methods 2 and 7
      // have no case and reach throw null.
      switch (method - 1) {
         case 0:
            return (byte)1;
         case 2:
            Object[] fields = new Object[]{"", "", "", "", "", ""};
            return new MessageInfo(DEFAULT_INSTANCE, "", fields);
         case 3:
            return new ServerSettings();
         case 4:
            return new SettingsWrapper(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
         default:
            throw null;
      }
   }
}
