/*
 * Unchecked exception carrying a message and, optionally, the cause behind it.
 */
package unnamed;

public final class AppException2 extends RuntimeException
{
    public AppException2(String s)
    {
        super(s);
    }

    public AppException2(String s, Throwable cause)
    {
        super(s, cause);
    }

}
