/*
 * SSLException subtype that only passes its message string to the superclass.
 */
package unnamed;

import javax.net.ssl.SSLException;

public final class SslFailureException extends SSLException
{
    public SslFailureException(String call)
    {
        super(call);
    }
}
