/*
 * IOException subclass for read failures, with an optional cause.
 */
package unnamed;

import java.io.IOException;

public class ReadException extends IOException
{
    public ReadException(final String msg) {super(msg);}

    public ReadException(final String msg, final Throwable cause)
    {
        super(msg, cause);
    }
}
