/*
 * Channel wrapper that owns a named logger and a Connection2 built from the name, size limit and
 * codec. sendRequest sends each request through the transport by connecting with a callback that
 * carries the request, and flush disconnects the transport.
 */
package unnamed;

public final class ProtocolChannel implements Channel {
    public final String name;
    public final ServerLink transport;
    public final FrameCodec serverDelegate;

    public final AddressHolder encoder;
    public final short maxSize;
    public final  Logger2 logger;

    public final Connection2 handler;

    /**
     * Default read and write timeouts of 5000, which fits in a short.
     */
    public short readTimeout = 5000;
    public short writeTimeout = 5000;

    public Constants2 state = Constants2.INITIAL;
    public final ReleaseTask timeoutTask = new ReleaseTask(this, (byte) 13);
    public ConnectionWorker session;

    public ProtocolChannel(String name, ServerLink transport,
               FrameCodec serverDelegate, AddressHolder codecHolder, int maxSize) {
        this.logger = new Logger2( ProtocolChannel.class, name);

        this.name = name;
        this.transport = transport;
        this.serverDelegate = serverDelegate;
        this.encoder = codecHolder;
        // The cast keeps only the low 16 bits, so 70000 is stored as 4464, while the Connection2
        // below gets the full int.
        this.maxSize = (short)maxSize;

        handler = new Connection2(name, maxSize, serverDelegate);
    }

    public final void sendRequest(final DiscoveryCallback request, Logger3 log, boolean makeHead){
        // A one-element array, starting true, gives the callback a flag it can change.
        boolean[] result = new boolean[] {true};
        final ConnectCallback cb = new ConnectCallback(this, request, result, request);
        // The third argument is always false here; makeHead is not passed on.
        transport.connect(cb, log, false);
    }
    public final void flush() {
        transport.disconnect();
    }

}
