package unnamed;

import io.netty.util.internal.logging.InternalLoggerFactory;
import io.netty.util.internal.logging.JdkLoggerFactory;

/**
 * One-time netty setup before the first server starts: netty logs through java.util.logging,
 * like the app's server classes ("server.*" loggers).
 */
public final class NetworkInit {
    public static boolean initialized;

    private NetworkInit() {
    }

    public static synchronized void init() {
        if (initialized) return;
        InternalLoggerFactory.setDefaultFactory(JdkLoggerFactory.INSTANCE);
        initialized = true;
    }
}
