package unnamed;

/**
 * The ports of the running local server that the router maps besides the management ("www")
 * port: the TCP port of the control connections and the UDP port of the data channel.
 */
public final class PortMappingSettings {
    public final int controlPort;
    public final int dataPort;

    public PortMappingSettings(final int controlPort, final int dataPort) {
        this.controlPort = controlPort;
        this.dataPort = dataPort;
    }
}
