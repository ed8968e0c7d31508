package unnamed;

import java.io.Closeable;
import java.io.IOException;

/**
 * Closing helper for the sockets of a pairing session.
 */
public final class ChannelUtils {
    private ChannelUtils() {
    }

    /** Closes the socket; an error while closing is ignored, as the socket is given up anyway. */
    public static void close(final Closeable channel) {
        try {
            channel.close();
        } catch (IOException ignored) {
        }
    }
}
