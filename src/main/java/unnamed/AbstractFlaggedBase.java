/*
 * Abstract base passing a zero byte to ArrayBase; DEFAULT_FLAGS is set to zero.
 */
package unnamed;

public abstract class AbstractFlaggedBase extends ArrayBase implements FlaggedInterface
{
     public static final int DEFAULT_FLAGS;

     protected AbstractFlaggedBase()
     {
          super((byte) 0);
     }

     static
     {
          DEFAULT_FLAGS = 0;
     }
}
