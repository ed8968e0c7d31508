package unnamed;

import io.netty.util.internal.logging.InternalLogger;
import io.netty.util.internal.logging.InternalLoggerFactory;

/**
 * Logger of the HTTP request aggregation.
 */
public final class RequestAggregator {
    public static final InternalLogger logger = InternalLoggerFactory.getInstance(RequestAggregator.class);
}
