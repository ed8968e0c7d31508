/*
 * A protocol-buffer style message holding three ports: server, control and data. Each setter
 * stores the port and sets its presence bit in bitField0_, which is 1 for server, 2 for control
 * and 4 for data, though only hasDataPort reads a bit back. dynamicMethod serves the base class by
 * method number, handing out the field layout, new instances, builders, the default instance and a
 * parser built once and cached.
 */
package unnamed;

public final class PortConfig extends GeneratedMessage2 implements MessageOrBuilder {
    public static final int CONTROLPORT_FIELD_NUMBER = 2;
    private static final PortConfig DEFAULT_INSTANCE;
    public static final int DATAPORT_FIELD_NUMBER = 3;
    private static volatile MessageParser PARSER = null;
    public static final int SERVERPORT_FIELD_NUMBER = 1;
    /**
     * Presence bits: 1 server port, 2 control port, 4 data port.
     */
    private int bitField0_;
    private int controlPort_;
    private int dataPort_;
    private int serverPort_;

    static {
        PortConfig portConfig = new PortConfig();
        DEFAULT_INSTANCE = portConfig;
        GeneratedMessage2.registerDefaultInstance(PortConfig.class, portConfig);
    }

    public static PortConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static PortConfigBuilder newBuilder() {
        return (PortConfigBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(int i, GeneratedMessage2 generatedMessage2) {
        MessageParser messageParser;
        switch (ProtoUtil.getMethodNumber(i)) {
            case 0:
                // Reports initialized as 1 every time, without a stored flag.
                return (byte) 1;
            case 2:
                // Field names in field-number order 1 to 3, after the presence word.
                Object[] objArr = {"bitField0_", "serverPort_", "controlPort_", "dataPort_"};
                PortConfig portConfig = DEFAULT_INSTANCE;
                return new RawMessageInfo(portConfig, "", objArr);
            case 3:
                return new PortConfig();
            case 4:
                return new PortConfigBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking on the volatile PARSER, so only one parser is kept even
                // when first calls race.
                MessageParser messageParser2 = PARSER;
                if (messageParser2 == null) {
                    synchronized (PortConfig.class) {
                        messageParser = PARSER;
                        if (messageParser == null) {
                            messageParser = new GeneratedParser(DEFAULT_INSTANCE);
                            PARSER = messageParser;
                        }
                    }
                    return messageParser;
                }
                return messageParser2;
            default:
                throw null;
        }
    }

    public final int getControlPort() {
        return this.controlPort_;
    }

    public final int getDataPort() {
        return this.dataPort_;
    }

    public final int getServerPort() {
        return this.serverPort_;
    }

    public final boolean hasDataPort() {
        // Distinguishes a data port set to 0 from one never set, since both read back as 0.
        return (this.bitField0_ & 4) != 0;
    }

    public final void setControlPort(int controlPort) {
        this.bitField0_ |= 2;
        this.controlPort_ = controlPort;
    }

    public final void setDataPort(int dataPort) {
        this.bitField0_ |= 4;
        this.dataPort_ = dataPort;
    }

    public final void setServerPort(int serverPort) {
        this.bitField0_ |= 1;
        this.serverPort_ = serverPort;
    }
}
