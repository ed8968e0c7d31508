/*
 * Holds one shared Logger2, created once when this class initializes.
 */
package unnamed;

public abstract class LogHolder {
   public static final Logger2 log = new Logger2(LogHolder.class);
}
