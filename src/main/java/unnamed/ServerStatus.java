/*
 * A protocol-buffer style message reporting server state: how many parents are on the control
 * channel, whether another server peer is connected, and the control and data ports. Setters set
 * bits 1, 2, 4 and 8 of bitField0_, letting hasControlPort and hasDataPort tell a port set to 0
 * from an unset one. dynamicMethod answers the base class by method number with the memoized flag,
 * the field layout, new instances, builders, the default instance and a parser built once and
 * cached.
 */
package unnamed;

public final class ServerStatus extends GeneratedMessage2 implements MessageOrBuilder {
    public static final int CONTROLPORT_FIELD_NUMBER = 3;
    public static final int DATAPORT_FIELD_NUMBER = 4;
    /**
     * Built in the field initializer, which runs before the static block that registers it.
     */
    private static final ServerStatus DEFAULT_INSTANCE = new ServerStatus();
    public static final int OTHERSERVERPEERCONNECTED_FIELD_NUMBER = 2;
    public static final int PARENTSONCONTROLCHANNEL_FIELD_NUMBER = 1;
    private static volatile MessageParser PARSER;
    private int bitField0_;
    private int controlPort_;
    private int dataPort_;
    private boolean otherServerPeerConnected_;
    private int parentsOnControlChannel_;
    /**
     * 2 means not yet computed; method number 1 stores 0 or 1 depending on whether the argument is
     * null.
     */
    private byte memoizedIsInitialized = 2;

    static {
        GeneratedMessage2.registerDefaultInstance(ServerStatus.class, DEFAULT_INSTANCE);
    }

    public static ServerStatus getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ServerStatusBuilder newBuilder() {
        return (ServerStatusBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(int i, GeneratedMessage2 arg) {
        // Method numbers 0 to 6 each have a case; any other number throws a NullPointerException.
        switch (ProtoUtil.getMethodNumber(i)) {
            case 0:
                return memoizedIsInitialized;
            case 1:
                memoizedIsInitialized = (byte) (arg == null ? 0 : 1);
                return null;
            case 2:
                // Field names in field-number order 1 to 4, after the presence word.
                Object[] objArr = {"bitField0_", "parentsOnControlChannel_", "otherServerPeerConnected_", "controlPort_", "dataPort_"};
                ServerStatus serverStatus = DEFAULT_INSTANCE;
                return new RawMessageInfo(serverStatus, "", objArr);
            case 3:
                return new ServerStatus();
            case 4:
                return new ServerStatusBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking on the volatile PARSER, so concurrent first calls end up
                // with the same parser.
                MessageParser messageParser = PARSER;
                if (messageParser == null) {
                    synchronized (ServerStatus.class) {
                        messageParser = PARSER;
                        if (messageParser == null) {
                            messageParser = new GeneratedParser(DEFAULT_INSTANCE);
                            PARSER = messageParser;
                        }
                    }
                    return messageParser;
                }
                return messageParser;
            default:
                throw null;
        }
    }

    public final int getControlPort() {
        return controlPort_;
    }

    public final int getDataPort() {
        return dataPort_;
    }

    public final boolean getOtherServerPeerConnected() {
        return otherServerPeerConnected_;
    }

    public final int getParentsOnControlChannel() {
        return parentsOnControlChannel_;
    }

    public final boolean hasControlPort() {
        // Bit 4 is set only by setControlPort.
        return (bitField0_ & 4) != 0;
    }

    public final boolean hasDataPort() {
        // Bit 8 is set only by setDataPort.
        return (bitField0_ & 8) != 0;
    }

    public final void setControlPort(int controlPort) {
        bitField0_ |= 4;
        this.controlPort_ = controlPort;
    }

    public final void setDataPort(int dataPort) {
        bitField0_ |= 8;
        this.dataPort_ = dataPort;
    }

    public final void setOtherServerPeerConnected(boolean otherServerPeerConnected) {
        bitField0_ |= 2;
        this.otherServerPeerConnected_ = otherServerPeerConnected;
    }

    public final void setParentsOnControlChannel(int parentsOnControlChannel) {
        bitField0_ |= 1;
        this.parentsOnControlChannel_ = parentsOnControlChannel;
    }
}
