package unnamed;

public abstract class Constants {
   public static final int NONE;

   static {
      NONE = 0;
      // Reading the field makes Flags2 initialize first.
      int ignored = Flags2.defaultValue;
   }
}
