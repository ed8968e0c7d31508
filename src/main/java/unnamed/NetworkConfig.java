package unnamed;

import java.net.InetSocketAddress;

import io.netty.channel.Channel;

/**
 * Network settings of the child's local server: the traffic counter that the netty pipelines
 * share, the ports it advertises (the app-wide instance lives in ServiceLocator.config), and
 * whether the end of monitoring is pushed to the parents.
 */
public final class NetworkConfig {
    /** Whether the pipelines count the bytes they move with remote hosts. */
    public static final boolean trafficCounterEnabled = true;

    /** Bytes received (receivedBytes) and sent (sentBytes, txCounter) by all channels. */
    public static final StateHolder trafficCounter = newTrafficCounter();

    /** When set, END_MONITORING is not sent to the parents when monitoring ends. */
    public boolean pnDisabled;

    private static StateHolder newTrafficCounter() {
        // kind 19 holds two AtomicLongs: payload counts received, holder sent bytes
        final StateHolder counter = new StateHolder((byte) 19);
        counter.receivedBytes = counter.payload;
        counter.sentBytes = counter.holder;
        counter.txCounter = counter.holder;
        return counter;
    }

    /** Management ("www") port of the running local server; null while it is not running. */
    public Integer getWwwPort() {
        final LocalServerManager server = Singletons.instance;
        return server.isRunning() ? server.getLocalPort() : null;
    }

    /**
     * Control and data ports of the running local server. The local server takes its control
     * connections on the management port; null while it is not running or has no data channel.
     */
    public PortMappingSettings getPortSettings() {
        final LocalServerManager server = Singletons.instance;
        final Integer controlPort = getWwwPort();
        final Channel udp = server.udpChannel;
        if (controlPort == null || udp == null) {
            return null;
        }
        return new PortMappingSettings(controlPort, ((InetSocketAddress) udp.localAddress()).getPort());
    }
}
