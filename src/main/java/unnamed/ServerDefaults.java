package unnamed;

/**
 * Default server addresses, used while the balancer has not assigned any. The host is a
 * placeholder of this checkout and the port the data servers' default.
 */
public final class ServerDefaults {
    public static final String DATA_HOST = "data-server.example";
    public static final int DATA_PORT = 443;

    public static final ServerDefaults instance = new ServerDefaults();

    public final ServerAddress2 dataAddress = new ServerAddress2(DATA_PORT, DATA_HOST, null);
}
