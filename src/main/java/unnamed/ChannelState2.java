/*
 * Per-channel state stored on a Netty channel under the "ctx" attribute key. Only the transport is
 * fixed; isClosing is volatile for cross-thread reads.
 */
package unnamed;

import io.netty.util.AttributeKey;

import java.util.UUID;

public final class ChannelState2 {
    public static final AttributeKey<ChannelState2> CONTEXT_KEY = AttributeKey.newInstance("ctx");
    public final Session transport;
    public boolean isClosed = false;
    public boolean isPaused = false;
    public volatile boolean isClosing = false;
    public PeerType owner = null;
    public Short port = null;
    public UUID sessionId = null;

    public ChannelState2(Session transport) {
        this.transport = transport;
    }
}
