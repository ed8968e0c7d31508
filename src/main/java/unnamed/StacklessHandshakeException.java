package unnamed;

import javax.net.ssl.SSLHandshakeException;

/**
 * Handshake failure carrying only a message; no stack trace is captured.
 */
public final class StacklessHandshakeException extends SSLHandshakeException {

    public StacklessHandshakeException(String s) {
        super(s);
    }

    // Override fillInStackTrace to prevent Java from filling the stacktrace
    @Override
    public final Throwable fillInStackTrace() {
        return this;
    }
}
