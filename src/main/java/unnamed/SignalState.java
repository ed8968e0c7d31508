/*
 * A generated message with two boolean flags and presence bits, whose default instance is
 * registered at class load. dynamicMethod answers the runtime's requests by kind.
 */
package unnamed;

public final class SignalState extends GeneratedMessage {
    private static final SignalState DEFAULT_INSTANCE = new SignalState();
    private int bitField0_;
    private boolean firstFlag_;
    private boolean secondFlag_;

    static {
        registerDefaultInstance(SignalState.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i) {
        // Kinds are shifted by one. Kind 1 reports initialized as 1, 3 gives schema info, 4 a new
        // instance, 5 a builder and 6 the default instance. Kind 2 and all others throw
        // NullPointerException.
        switch (i - 1) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 2:
                return new MessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
            case 3:
                return new SignalState();
            case 4:
                return new DefaultMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }
}
