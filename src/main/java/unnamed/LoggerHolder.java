/*
 * Holds one static logger tagged with LoggerHolder's class.
 */
package unnamed;

public final class LoggerHolder
{
  public static final Logger2 LOG = new Logger2(LoggerHolder.class);
}
